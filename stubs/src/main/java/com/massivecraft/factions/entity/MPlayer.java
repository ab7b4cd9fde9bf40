// Stand-in for Factions' MPlayer: a player's faction and role.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import com.massivecraft.factions.Rel;

import org.bukkit.entity.Player;

public class MPlayer {
    /**
     * Keyed by the Player object, unlike Factions, which stores players by UUID.
     */
    private static final Map<Player, MPlayer> players = new HashMap<>();
    private Faction faction = Faction.NONE;
    private Rel role = Rel.RECRUIT;

    public static MPlayer get(Player player) {
        return players.computeIfAbsent(player, key -> new MPlayer());
    }

    public Faction getFaction() {
        return faction;
    }

    public Rel getRole() {
        return role;
    }

    public void setFaction(Faction faction, Rel role) {
        this.faction = faction;
        this.role = role;
    }
}
