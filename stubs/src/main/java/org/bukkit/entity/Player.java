// Stand-in for an online player of the stand-in server; what it is sent or shown is printed.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends OfflinePlayer implements CommandSender {
    private boolean op;
    private InventoryView openInventory;

    public Player(String name) {
        super(name);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    // Bukkit grants a permission that plugin.yml does not declare to ops only.
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        sendMessage("opened " + openInventory.getTitle() + ", " + inventory.getSize() + " slots");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println(" " + slot + ": " + item.getType() + " x" + item.getAmount() + " "
                        + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
            }
        }
    }
}
