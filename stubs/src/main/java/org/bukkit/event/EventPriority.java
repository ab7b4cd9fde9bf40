// Stand-in for Bukkit's EventPriority, first to run first.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, HIGHEST
}
