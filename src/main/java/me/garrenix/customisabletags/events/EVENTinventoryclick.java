/*
 * Handles clicks in the tag menu opened by /tag. A click on a named name tag or glass item cancels
 * the move and closes the menu. It then either saves the clicked tag to players.<uuid>.tag or
 * clears that entry to "". The choice comes from comparing the item's display name with the item
 * in slot 53, which /tag fills with the clear item. Each change is saved to disk at once.
 */
package me.garrenix.customisabletags.events;

import me.garrenix.customisabletags.miscellaneous.MessageManager;
import me.garrenix.customisabletags.miscellaneous.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EVENTinventoryclick implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();

        ItemStack clicked = e.getCurrentItem();

        // A click outside any inventory has no clicked inventory and is ignored.
        if (e.getClickedInventory() == null)
            return;

        Inventory inventory = e.getClickedInventory();

        // Only clicks on a named name tag or glass in the menu titled "CustomisableTags" are handled.
        // Other clicks are left untouched.
        if (!inventory.getName().equalsIgnoreCase("CustomisableTags") || (clicked.getType() != Material.NAME_TAG && clicked.getType() != Material.GLASS) || clicked.getItemMeta().getDisplayName() == null)
            return;

        e.setCancelled(true);
        player.closeInventory();

        // An item whose display name equals that of slot 53 acts as the clear button, so a
        // configured tag named exactly "&4Clear Tag" would clear instead of set.
        if (!clicked.getItemMeta().getDisplayName().equals(inventory.getItem(53).getItemMeta().getDisplayName())) {
            // Rebuilds the same node that /tag uses, so the permission is checked again when the
            // player clicks, not only when the menu opened.
            String tagPermission = "customisabletags.tag." + ChatColor.stripColor(clicked.getItemMeta().getDisplayName().toLowerCase().replace("[", "").replace("]", "").replace(" ", ""));
            if (!player.hasPermission(tagPermission)) {
                MessageManager.sendNopermissionMessage(player, tagPermission);
                return;
            }

            MessageManager.sendMessage(player, "&aYou set your tag to: " + ChatColor.translateAlternateColorCodes('&', clicked.getItemMeta().getDisplayName()) + "&a!");
            // The raw display name, & codes included, is stored as the tag; the chat listener
            // later strips its spaces and turns the codes into colours.
            Utils.getInstance().getConfig().set("players." + player.getUniqueId() + ".tag", clicked.getItemMeta().getDisplayName());
            Utils.getInstance().saveConfig();
        } else {
            if (!player.hasPermission("customisabletags.cleartag")) {
                MessageManager.sendNopermissionMessage(player, "customisabletags.cleartag");
                return;
            }

            MessageManager.sendMessage(player, "&aYou cleared your tag!");
            Utils.getInstance().getConfig().set("players." + player.getUniqueId() + ".tag", "");
            Utils.getInstance().saveConfig();
        }
    }
}
