// Stand-in for Bukkit's Player, on an offline-mode server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private Inventory openInventory;

    public Player(String name, PrintStream out) {
        super(out);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    /**
     * Prefixes the player's name so the output shows who received it; Bukkit sends the text
     * unchanged.
     */
    @Override
    public void sendMessage(String message) {
        super.sendMessage("[" + name + "] " + message);
    }

    /**
     * Null when nothing is open; Bukkit returns an InventoryView, never null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        super.sendMessage(inventory.getName());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null)
                super.sendMessage(slot + ": " + item.getItemMeta().getDisplayName() + " (" + item.getType() + ")");
        }
    }

    public void closeInventory() {
        openInventory = null;
    }
}
