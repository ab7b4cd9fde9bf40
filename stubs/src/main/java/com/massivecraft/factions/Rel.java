// Stand-in for Factions' Rel: a role in a faction.
package com.massivecraft.factions;

public enum Rel {
    LEADER, OFFICER, MEMBER, RECRUIT
}
