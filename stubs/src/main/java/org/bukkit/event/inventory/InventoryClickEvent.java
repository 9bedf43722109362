// Stand-in for Bukkit's event of a click on a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final InventoryView view;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, InventoryView view, int slot) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getClickedInventory() {
        // null when the player has no inventory open
        return view == null ? null : view.getTopInventory();
    }

    public int getSlot() {
        return slot;
    }

    public InventoryView getView() {
        return view;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
