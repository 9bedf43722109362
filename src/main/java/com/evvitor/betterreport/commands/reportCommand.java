/*
 * Handles the report command for players holding the betterreport.report permission: it resolves
 * the named online player and opens a chest GUI holding one item per configured report reason.
 * Non-players and players without the permission get no reply, yet the command still counts as
 * handled.
 */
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
        if (command.getName().equalsIgnoreCase("report")) {
            if (sender instanceof Player) {
                Player p = (Player)sender;
                if(p.hasPermission("betterreport.report")){
                    // A player argument is required; any extra arguments after the first are
                    // ignored.
                    if (args.length == 0) {
                        p.sendMessage("Please specify a player to report.");
                    } else {
                        // null when the named player is not online
                        Player reported = Bukkit.getServer().getOfflinePlayer(args[0]).getPlayer();
                        if(reported != null){
                            // Bukkit requires the configured size to be a multiple of 9, and every
                            // reason's itemslot must fall below it.
                            // The title "Report <name>" is parsed back by guiClickEvent to find the reported
                            // player. The GUI size is also what that listener matches on, so both must stay in
                            // step.
                            Inventory gui = Bukkit.getServer().createInventory(p, plugin.getConfig().getInt("report.reportReasonsGui.size"), "Report "+args[0]);
                            // Only direct children of report.reportReasons are read; for example a
                            // key with itemslot 4 fills the fifth slot, and a later key using the
                            // same slot replaces the earlier item.
                            for (String key : plugin.getConfig().getConfigurationSection("report.reportReasons").getKeys(false)) {
                                // Material.valueOf needs the exact enum constant name, so an
                                // unknown itemid throws IllegalArgumentException and the GUI never
                                // opens.
                                ItemStack item = new ItemStack(Material.valueOf(plugin.getConfig().getString("report.reportReasons."+key+".itemid")));
                                ItemMeta itemmeta = item.getItemMeta();
                                ArrayList<String> lore = new ArrayList<>(plugin.getConfig().getStringList("report.reportReasons."+key+".itemlore"));
                                itemmeta.setLore(lore);
                                itemmeta.setDisplayName(plugin.getConfig().getString("report.reportReasons."+key+".reason"));
                                item.setItemMeta(itemmeta);
                                // The amount is set after the meta, and itemcount becomes the
                                // stack size shown in the slot.
                                item.setAmount(plugin.getConfig().getInt("report.reportReasons."+key+".itemcount"));
                                gui.setItem(plugin.getConfig().getInt("report.reportReasons."+key+".itemslot"), item);
                            }
                            p.openInventory(gui);
                        } else {
                            p.sendMessage("Invalid player.");
                        }
                    }
                }
            }
            // Returning true keeps Bukkit from sending the usage text, even when nothing was sent
            // to the sender.
            return true;
        }
        return false;
    }
}
