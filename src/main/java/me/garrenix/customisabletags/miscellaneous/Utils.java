package me.garrenix.customisabletags.miscellaneous;

import me.garrenix.customisabletags.CustomisableTags;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Helpers shared by the plugin's commands, listeners and messages.
 */
public class Utils {

	/**
	 * @return the running CustomisableTags plugin, as the server's plugin manager holds it
	 */
	public static CustomisableTags getInstance() {
		return (CustomisableTags) Bukkit.getPluginManager().getPlugin("CustomisableTags");
	}

	/**
	 * @return the plugin's plugin.yml, for its name and version
	 */
	public static PluginDescriptionFile getDescription() {
		return getInstance().getDescription();
	}

	/**
	 * Puts an item of <code>material</code> named <code>name</code> into <code>slot</code>. The name
	 * keeps its '&' codes, so EVENTinventoryclick derives the same node from it as CMDtag.
	 */
	public static void createDisplay(Material material, Inventory inventory, int slot, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		inventory.setItem(slot, item);
	}
}
