// Stand-in for Factions' Faction. A player in no faction is in NONE.
package com.massivecraft.factions.entity;

public class Faction {
    static final Faction NONE = new Faction("Wilderness");
    private final String name;

    public Faction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isNone() {
        return this == NONE;
    }
}
