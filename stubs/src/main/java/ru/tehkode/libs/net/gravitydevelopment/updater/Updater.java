// Stand-in for the update checker that PermissionsEx ships. It asks no release server: the newest
// release's version comes from the system property updater.latest (unset: none known).
package ru.tehkode.libs.net.gravitydevelopment.updater;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class Updater {
    public enum UpdateType {
        NO_DOWNLOAD
    }

    public enum UpdateResult {
        UPDATE_AVAILABLE, NO_UPDATE
    }

    private final UpdateResult result;

    public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
        String latest = System.getProperty("updater.latest");
        boolean differs = latest != null && !latest.equals(plugin.getDescription().getVersion());
        result = differs ? UpdateResult.UPDATE_AVAILABLE : UpdateResult.NO_UPDATE;
    }

    public UpdateResult getResult() {
        return result;
    }
}
