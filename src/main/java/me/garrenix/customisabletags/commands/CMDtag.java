/*
 * Handles /tag for an in-game player who has the base permission and gives no arguments. It builds
 * a 54-slot chest menu titled "CustomisableTags" with one name tag for each configured tag the
 * player may use, and puts a glass "Clear Tag" item in the last slot. The click listener matches
 * on that title and on slot 53 to apply or clear a tag.
 */
package me.garrenix.customisabletags.commands;

import java.util.ArrayList;
import java.util.List;

import me.garrenix.customisabletags.miscellaneous.MessageManager;
import me.garrenix.customisabletags.miscellaneous.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class CMDtag implements CommandExecutor {

    /**
     * Shared across calls and cleared at the start of each command, so it only holds the tags
     * allowed for the latest invocation.
     */
    List<String> tagList = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("tag")) {
            if (!(sender instanceof Player)) {
                MessageManager.sendMessage(sender, "&cYou must be an in-game player to use this command!");
            } else {
                Player p = (Player) sender;
                if (!p.hasPermission("customisabletags.tag")) {
                    MessageManager.sendNopermissionMessage(sender, "customisabletags.tag");
                    return true;
                }

                if (args.length > 0) {
                    MessageManager.sendIncorrectargsMessage(sender);
                    MessageManager.sendMessage(sender, "&cCorrect Usage: /" + label);
                    return true;
                }

                if (Utils.getInstance().getConfig().getStringList("tags") == null) {
                    MessageManager.sendMessage(sender, "&cCustomisableTags has not been configured properly!");
                    return true;
                }

                tagList.clear();
                for (int i = 0; i < Utils.getInstance().getConfig().getStringList("tags").size(); i++) {
                    String tag = Utils.getInstance().getConfig().getStringList("tags").get(i);
                    // The per-tag node is the tag lowercased, with brackets and spaces removed and
                    // colour codes stripped; for example, "[VIP Plus]" gives
                    // customisabletags.tag.vipplus. The click listener derives the node in the
                    // same way, so the two must stay in step.
                    if (p.hasPermission("customisabletags.tag." + ChatColor.stripColor(tag.toLowerCase().replace("[", "").replace("]", "").replace(" ", ""))))
                        tagList.add(tag);
                }

                Inventory tagInventory = Bukkit.createInventory(null, 54, "CustomisableTags");
                // Tags can fill slots 0 to 53, but slot 53 is then overwritten by the clear item,
                // so at most 53 tags appear.
                for (int i = 0; i < tagList.size() && i < 54; i++)
                    Utils.createDisplay(Material.NAME_TAG, tagInventory, i, tagList.get(i));

                Utils.createDisplay(Material.GLASS, tagInventory, 53, "&4Clear Tag");

                p.openInventory(tagInventory);
            }
        }
        return true;
    }
}
