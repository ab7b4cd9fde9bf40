/*
 * Starts the plugin when the server enables it. It runs an update check that only reports, then
 * disables itself if a dependency listed in the plugin description is absent or not enabled. On
 * the first run it writes the default config, then it wires up the two command executors and the
 * three listeners. The commands and listeners reach the plugin's config through
 * Utils.getInstance(), so they depend on this setup having finished. onDisable only logs a
 * message.
 */
package me.garrenix.customisabletags;

import me.garrenix.customisabletags.commands.CMDtag;
import me.garrenix.customisabletags.commands.CMDtagreload;
import me.garrenix.customisabletags.events.EVENTchat;
import me.garrenix.customisabletags.events.EVENTinventoryclick;
import me.garrenix.customisabletags.events.EVENTplayerlogin;
import me.garrenix.customisabletags.miscellaneous.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.libs.net.gravitydevelopment.updater.Updater;

public class CustomisableTags extends JavaPlugin {
    @Override
    public void onEnable() {
        PluginDescriptionFile pdfFile = this.getDescription();

        // The check is built with NO_DOWNLOAD, so nothing is fetched; only the UPDATE_AVAILABLE
        // result prints a console notice, and every other result falls through the switch
        // silently.
        Updater updater = new Updater(this, 98195, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
        switch (updater.getResult()) {
            case UPDATE_AVAILABLE:
                Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + pdfFile.getName()
                        + "] New version available! Make it yours at https://dev.bukkit.org/bukkit-plugins/CustomisbleTags");
        }

        // Stops at the first missing or disabled dependency. The return skips config setup and the
        // registration of commands and listeners, so a disabled plugin leaves no handlers behind.
        for (String plugin : pdfFile.getDepend())
            if (Bukkit.getPluginManager().getPlugin(plugin) == null || !Bukkit.getPluginManager().isPluginEnabled(plugin)) {
                Bukkit.getPluginManager().disablePlugin(this);
                Bukkit.getConsoleSender()
                        .sendMessage(ChatColor.RED + "[" + pdfFile.getName()
                                + "] CustomisableTags is missing a dependency: " + plugin);
                return;
            }

        // The test is on the data folder, not the config file. Defaults are copied and saved only
        // when the whole folder is absent.
        if (!getDataFolder().exists()) {
            getConfig().options().copyDefaults(true);
            saveConfig();
            reloadConfig();

            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[" + pdfFile.getName() + "] "
                    + Utils.getDescription().getName() + " (v" + Utils.getDescription().getVersion() + ")'s config has been added!");
        }

        // These names must match the names each executor checks; for any other name the executor
        // does nothing and returns true.
        getCommand("tag").setExecutor(new CMDtag());
        getCommand("tagreload").setExecutor(new CMDtagreload());

        Bukkit.getServer().getPluginManager().registerEvents(new EVENTchat(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new EVENTinventoryclick(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new EVENTplayerlogin(), this);

        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[" + pdfFile.getName() + "] "
                + Utils.getDescription().getName() + " v" + Utils.getDescription().getVersion() + " has been enabled!");
    }

    @Override
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();

        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[" + pdfFile.getName() + "] "
                + Utils.getDescription().getName() + " v" + Utils.getDescription().getVersion() + " has been disabled!");
    }
}
