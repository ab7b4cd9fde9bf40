/*
 * Handles /tagreload. A sender with customisabletags.reload who gives no arguments gets the
 * plugin's config reloaded from disk. The chat, menu and login handlers read the reloaded config
 * the next time they run.
 */
package me.garrenix.customisabletags.commands;

import me.garrenix.customisabletags.miscellaneous.MessageManager;
import me.garrenix.customisabletags.miscellaneous.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMDtagreload implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The name check means this executor acts only for tagreload; any other command falls
        // through to return true.
        if (cmd.getName().equalsIgnoreCase("tagreload")) {
            if (!sender.hasPermission("customisabletags.reload")) {
                MessageManager.sendNopermissionMessage(sender, "customisabletags.reload");
                return true;
            }

            if (args.length > 0) {
                MessageManager.sendIncorrectargsMessage(sender);
                MessageManager.sendMessage(sender, "&cCorrect Usage: /" + label);
                return true;
            }

            MessageManager.sendMessage(sender, "&aCustomisableTags' configuration has been reloaded successfully!");
            Utils.getInstance().reloadConfig();
        }
        return true;
    }
}
