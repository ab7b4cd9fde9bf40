/*
 * Rewrites the format of each chat line at HIGHEST priority. The line is an optional faction
 * label, the PermissionsEx prefix, the stored tag, a colour reset, the player name and the
 * message. The tag comes from players.<uuid>.tag, which the inventory click listener sets and the
 * login listener starts out as empty.
 */
package me.garrenix.customisabletags.events;

import com.massivecraft.factions.Rel;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MPlayer;

import me.garrenix.customisabletags.miscellaneous.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class EVENTchat implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        // Stays null when Factions is not installed, and becomes "" for a player with no faction;
        // both cases leave the faction label out of the format.
        String factionRolePrefixName = null;

        if (Bukkit.getServer().getPluginManager().getPlugin("Factions") != null) {
            MPlayer mplayer = MPlayer.get(p);
            Faction faction = mplayer.getFaction();

            if (faction.isNone()) {
                faction = null;
                factionRolePrefixName = "";
            } else {
                // Role symbols are leader "**", officer "*", member "+" and recruit "-", each
                // joined to the faction name; for example, an officer of "North" gets "*North". A
                // role outside these four leaves the value null.
                if (mplayer.getRole() == Rel.LEADER)
                    factionRolePrefixName = "**" + faction.getName();
                else if (mplayer.getRole() == Rel.OFFICER)
                    factionRolePrefixName = "*" + faction.getName();
                else if (mplayer.getRole() == Rel.MEMBER)
                    factionRolePrefixName = "+" + faction.getName();
                else if (mplayer.getRole() == Rel.RECRUIT)
                    factionRolePrefixName = "-" + faction.getName();
            }
        }

        String prefix = "";
        // Spaces are removed from the prefix, and a single trailing space is added only when
        // something remains, so an empty prefix adds nothing.
        if (!PermissionsEx.getUser(p.getName()).getPrefix().replaceAll(" ", "").equalsIgnoreCase(""))
            prefix = PermissionsEx.getUser(p.getName()).getPrefix().replaceAll(" ", "") + " ";

        String tag = "";
        // Spaces are stripped from the stored tag, so "[VIP Plus]" shows as "[VIPPlus]". The call
        // depends on the entry existing, and the login listener creates it.
        if (!Utils.getInstance().getConfig().getString("players." + p.getUniqueId() + ".tag").equals(""))
            tag = Utils.getInstance().getConfig().getString("players." + p.getUniqueId() + ".tag").replaceAll(" ", "");

        // The chat format is run through String.format, so '%' in the message must be escaped
        String message = e.getMessage().replace("%", "%%");

        // & codes across the whole string, the message included, become colours. The message text
        // is built into the format itself rather than referred to by a placeholder.
        if (factionRolePrefixName != null && !factionRolePrefixName.equalsIgnoreCase(""))
            e.setFormat(ChatColor.translateAlternateColorCodes('&', factionRolePrefixName + " " + prefix + tag + " &r" + p.getName() + ": " + message));
        else
            e.setFormat(ChatColor.translateAlternateColorCodes('&', prefix + tag + " &r" + p.getName() + ": " + message));
    }
}
