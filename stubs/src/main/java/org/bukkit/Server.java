// Stand-in for the Minecraft server. Run in a server folder, it loads the jars in plugins/ after the
// stand-in plugins named on its command line, enables them in that order, then serves the lines typed
// on standard input (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.massivecraft.factions.Rel;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MPlayer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {
    final CommandSender console;
    private final PrintStream out;
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        console = new CommandSender(out);
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        server.start(args, jars == null ? new File[0] : jars);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
            try {
                server.handle(line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        server.stop();
    }

    /**
     * Enables the named plugins first, then the loaded ones in the order given, and never checks
     * plugin.yml depend lists; Bukkit orders loading by dependencies and does not load a plugin
     * whose hard dependency is missing.
     */
    public void start(String[] standIns, File... plugins) throws Exception {
        for (String name : standIns)
            pluginManager.addPlugin(name, new JavaPlugin());
        for (File file : plugins) {
            URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
            PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
            plugin.init(description, file, new File(folder, "plugins/" + description.getName()));
            pluginManager.addPlugin(description.getName(), plugin);
        }
        for (JavaPlugin plugin : pluginManager.getPlugins())
            plugin.setEnabled(true);
    }

    /**
     * Disables in enabling order; Bukkit disables plugins in reverse order.
     */
    public void stop() {
        for (JavaPlugin plugin : pluginManager.getPlugins())
            pluginManager.disablePlugin(plugin);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player getPlayer(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, out));
    }

    public void handle(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "login" -> pluginManager.callEvent(new PlayerLoginEvent(getPlayer(words[1])));
            case "perm" -> getPlayer(words[1]).addPermission(words[2]);
            case "prefix" -> PermissionsEx.getUser(words[1]).setPrefix(line.split(" ", 3)[2]);
            case "faction" -> MPlayer.get(getPlayer(words[1])).setFaction(new Faction(words[2]), Rel.valueOf(words[3]));
            case "cmd" -> command(words[1].equals("console") ? console : getPlayer(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
            case "click" -> {
                Inventory inventory = getPlayer(words[1]).getOpenInventory();
                if (inventory == null)
                    return;
                ItemStack item = inventory.getItem(Integer.parseInt(words[2]));
                pluginManager.callEvent(new InventoryClickEvent(getPlayer(words[1]), inventory, item == null ? new ItemStack(Material.AIR) : item));
            }
            case "chat" -> {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(getPlayer(words[1]), line.split(" ", 3)[2]);
                pluginManager.callEvent(event);
                out.println(String.format(event.getFormat(), words[1], event.getMessage()));
            }
            default -> out.println("Unknown line: " + line);
        }
    }

    private void command(CommandSender sender, String name, String[] args) {
        for (JavaPlugin plugin : pluginManager.getPlugins())
            if (plugin.isEnabled() && plugin.getCommand(name) != null) {
                // Runs the executor directly with no plugin.yml permission check and ignores its
                // result; Bukkit checks the declared permission first and sends the usage text
                // when the executor returns false.
                plugin.getCommand(name).execute(sender, name, args);
                return;
            }
        out.println("Unknown command. Type \"/help\" for help.");
    }
}
