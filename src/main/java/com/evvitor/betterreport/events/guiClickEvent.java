/*
 * Listens for inventory clicks and treats a click as a report when the clicked inventory matches
 * the configured report GUI size and its title starts with "Report ". Each configured reason is
 * checked against the clicked slot, and any match is saved through the plugin's data layer.
 */
package com.evvitor.betterreport.events;

import com.evvitor.betterreport.BetterReport;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class guiClickEvent implements Listener {
    private final BetterReport plugin;

    public guiClickEvent(BetterReport plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void reportGUIClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // The report GUI is an inventory of the configured GUI size under a "Report <name>" title.
        if(event.getClickedInventory() != null && event.getClickedInventory().getSize() == plugin.getConfig().getInt("report.reportReasonsGui.size") && event.getView().getTitle().startsWith("Report ")) {
            for (String key : plugin.getConfig().getConfigurationSection("report.reportReasons").getKeys(false)) {
                // Every reason key whose itemslot equals the clicked slot adds its own report, so
                // two reasons sharing a slot insert two rows.
                if (event.getSlot() == plugin.getConfig().getInt("report.reportReasons."+key+".itemslot")) {
                    event.setCancelled(true);
                    // The target comes from the title with "Report " removed, so "Report Steve"
                    // looks up the offline player "Steve".
                    plugin.data.addReport(player, Bukkit.getServer().getOfflinePlayer(event.getView().getTitle().replace("Report ", "")), plugin.getConfig().getString("report.reportReasons." + key + ".reason"));
                }
            }
        }
    }
}
