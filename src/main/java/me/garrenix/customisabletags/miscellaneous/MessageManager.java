package me.garrenix.customisabletags.miscellaneous;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * This is a Bukkit plugin messaging class that is used to format all messages from the plugin.
 */
public class MessageManager {
	
	/**
	 * Read and translated once, when the class is first used, so a later change to the "prefix"
	 * config value is not picked up. The trailing space separates it from the message.
	 */
	static String PREFIX = ChatColor.translateAlternateColorCodes('&', Utils.getInstance().getConfig().getString("prefix")) + " ";
	
	/**
	 * Sends a message with the plugin prefix to the <code>sender</code>.
	 * @param sender - the player who sent the command or something else
	 * @param message - the message to send to the <code>sender</code>
	 */
	public static void sendMessage(CommandSender sender, String message) {
		// Only the message is translated here; the prefix was translated when it was built.
		message = ChatColor.translateAlternateColorCodes('&', message);
		sender.sendMessage(PREFIX + message);			
	}
	
	/**
	 * Sends a message without the plugin prefix to the <code>sender</code>.
	 * @param sender - the player who sent the command or something else
	 * @param message - the message to send to the <code>sender</code>
	 */
	public static void sendNoprefixMessage(CommandSender sender, String message) {
		message = ChatColor.translateAlternateColorCodes('&', message);
		sender.sendMessage(message);
	}
	
	/**
	 * Sends a message to the sender specifying that they do not have permission
	 * to perform an action and is then followed by the permission node.
	 * <p>
	 * Example; You do not have the permission node: example.node!
	 * </p>
	 * @param sender - the player who sent the command or something else
	 * @param node - the permission node 
	 */
	public static void sendNopermissionMessage(CommandSender sender, String node) {
		// stripColor removes colour codes already translated in the node, but the node then goes
		// through the same '&' translation as the rest of the text.
		MessageManager.sendMessage(sender, "&cYou do not have the permission node: " + ChatColor.stripColor(node) + "!");
	}
	
	/**
	 * Sends a message to the sender specifying that they have not provided the correct
	 * amount of arguments to a command.
	 * 
	 * @param sender - the player who sent the command or something else
	 */
	public static void sendIncorrectargsMessage(CommandSender sender) {
		sendMessage(sender, "&cYou have specified an incorrect amount of arguments!");
	}

}
