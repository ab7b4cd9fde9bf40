// Stand-in for a PermissionsEx user: its prefix, "" when none is set.
package ru.tehkode.permissions;

public class PermissionUser {
    private String prefix = "";

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
