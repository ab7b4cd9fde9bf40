/*
 * On each login, records the player's current name under players.<uuid>.name. For a UUID with no
 * entry yet, it also sets an empty tag, so the chat listener finds a tag string. The config is
 * saved after every login.
 */
package me.garrenix.customisabletags.events;

import me.garrenix.customisabletags.miscellaneous.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class EVENTplayerlogin implements Listener {

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent e) {
        Player p = e.getPlayer();
        String uuid = p.getUniqueId().toString();

        // An existing entry keeps its tag, and only the name is refreshed, so the entry follows
        // name changes.
        if (Utils.getInstance().getConfig().get("players." + uuid) != null) {
            Utils.getInstance().getConfig().set("players." + uuid + ".name", p.getName());
            Utils.getInstance().saveConfig();
        } else {
            Utils.getInstance().getConfig().set("players." + uuid + ".name", p.getName());
            Utils.getInstance().getConfig().set("players." + uuid + ".tag", "");
            Utils.getInstance().saveConfig();
        }
    }
}
