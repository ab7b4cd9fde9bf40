// Stand-in for the PermissionsEx plugin: its users by name.
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {
    private static final Map<String, PermissionUser> users = new HashMap<>();

    public static PermissionUser getUser(String name) {
        return users.computeIfAbsent(name, key -> new PermissionUser());
    }
}
