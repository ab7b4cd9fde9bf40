// Stand-in for Bukkit's Material; AIR is an empty slot.
package org.bukkit;

public enum Material {
    AIR, GLASS, NAME_TAG
}
