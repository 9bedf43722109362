package com.evvitor.betterreport.commands;

import com.evvitor.betterreport.BetterReport;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class reportCommand implements CommandExecutor {
    private final BetterReport plugin;

    public reportCommand(BetterReport plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player p;
        if (command.getName().equalsIgnoreCase("report")) {
            if (sender instanceof Player) {
                // The reported player's name is required
                if (args.length == 0) {
                    // Returning false makes Bukkit show the command's usage message.
                    return false;
                }
                p = (Player) sender;
                // The title "Report <name>" is parsed back by guiClickEvent to find the reported
                // player. The GUI size is also what that listener matches on, so both must stay in
                // step.
                Inventory help = Bukkit.getServer().createInventory(p, plugin.getConfig().getInt("report.reportReasonsGui.size"), "Report " + args[0]);
                for (String key : plugin.getConfig().getConfigurationSection("report.reportReasons").getKeys(false)) {
                    ItemStack item = new ItemStack(Material.valueOf(plugin.getConfig().getString("report.reportReasons." + key + ".itemid")));
                    ItemMeta itemmeta = item.getItemMeta();
                    ArrayList<String> lore = new ArrayList<String>(plugin.getConfig().getStringList("report.reportReasons."+key+".itemlore"));
                    itemmeta.setLore(lore);
                    itemmeta.setDisplayName(plugin.getConfig().getString("report.reportReasons."+key+".reason"));
                    item.setItemMeta(itemmeta);
                    item.setAmount(plugin.getConfig().getInt("report.reportReasons."+key+".itemcount"));
                    // Each reason sits at its configured slot, which guiClickEvent uses to map a
                    // click back to that reason.
                    help.setItem(plugin.getConfig().getInt("report.reportReasons."+key+".itemslot"), item);
                }

                p.openInventory(help);
            }
            // Non-player senders get true, so nothing opens and no usage message appears.
            return true;
        }
        return false;
    }
}
