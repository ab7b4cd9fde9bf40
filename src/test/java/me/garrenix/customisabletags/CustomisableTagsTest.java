/*
 * Runs the plugin end to end inside the in-process Server. Each test starts a Server on a
 * temporary folder, which registers bare plugins under the given names, loads the compiled plugin
 * from target/classes and then takes the text lines a console user would type. All console, player
 * and chat output goes to one shared buffer that start and run reset and return, so each check
 * sees only what its own lines printed. Saved state is read back from config.yml in that folder.
 * Each new Server replaces the one Bukkit hands out, so a second start restarts over the same
 * folder.
 */
package me.garrenix.customisabletags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.garrenix.customisabletags.miscellaneous.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CustomisableTagsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    /**
     * Returns everything printed while enabling. target/classes must already hold the compiled
     * plugin and its plugin.yml, which the server reads as if it were a jar.
     */
    private String start(String... standIns) throws Exception {
        out.reset();
        server = new Server(folder.getRoot(), new PrintStream(out, true, StandardCharsets.UTF_8));
        server.start(standIns, new File("target/classes"));
        return out.toString(StandardCharsets.UTF_8);
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines)
            server.handle(line);
        return out.toString(StandardCharsets.UTF_8);
    }

    private void expect(String shown, String... lines) {
        assertTrue(run(lines).contains(shown));
    }

    /**
     * Logs in before granting any node, so the login handler sees a player with no permissions;
     * each node gets the customisabletags. prefix.
     */
    private void join(String player, String... nodes) {
        run("login " + player);
        for (String node : nodes)
            server.handle("perm " + player + " customisabletags." + node);
    }

    private Path config() {
        return folder.getRoot().toPath().resolve("plugins/CustomisableTags/config.yml");
    }

    private String saved() throws Exception {
        return Files.readString(config());
    }

    @Test
    public void enableWritesDefaultConfigOnFirstRunOnly() throws Exception {
        String first = start("PermissionsEx", "Factions");
        assertTrue(first.contains("CustomisableTags (v1.0)'s config has been added!"));
        assertTrue(first.contains("§a[CustomisableTags] CustomisableTags v1.0 has been enabled!"));
        assertTrue(saved().contains("- '[VIP Gold]'"));
        // The second start reuses the folder, finds config.yml already there and so announces
        // nothing.
        assertFalse(start("PermissionsEx", "Factions").contains("config has been added"));
    }

    @Test
    public void missingPermissionsExDisablesPlugin() throws Exception {
        assertTrue(start("Factions").contains("§c[CustomisableTags] CustomisableTags is missing a dependency: PermissionsEx"));
        // The plugin is no longer enabled, so the server's command lookup skips it and reports an
        // unknown command.
        expect("Unknown command.", "cmd console tagreload");
    }

    @Test
    public void updateCheckAnnouncesOnlyAnotherVersion() throws Exception {
        System.setProperty("updater.latest", "2.0");
        assertTrue(start("PermissionsEx").contains("§e[CustomisableTags] New version available!"));
        System.setProperty("updater.latest", "1.0");
        String sameVersion = start("PermissionsEx");
        // Cleared before asserting, so a failed check on this line still leaves no version set for
        // later tests.
        System.clearProperty("updater.latest");
        assertFalse(sameVersion.contains("New version"));
    }

    @Test
    public void loginSavesNewPlayerAndKeepsKnownTag() throws Exception {
        start("PermissionsEx");
        join("Steve", "tag", "tag.vip");
        String uuid = server.getPlayer("Steve").getUniqueId().toString();
        assertTrue(saved().contains(uuid + ":\n    name: Steve\n    tag: ''\n"));
        // Setting a tag and then logging in again must keep the tag rather than reset it to ''.
        run("cmd Steve tag", "click Steve 0", "login Steve");
        assertTrue(saved().contains("name: Steve\n    tag: '[VIP]'\n"));
    }

    @Test
    public void tagOpensMenuOfPermittedTagsAndClearButton() throws Exception {
        start("PermissionsEx");
        join("Steve", "tag", "tag.vipgold");
        // The clear button's '&' code is printed raw because the menu listing shows display names
        // untranslated.
        assertEquals("CustomisableTags\n0: [VIP Gold] (NAME_TAG)\n53: &4Clear Tag (GLASS)\n", run("cmd Steve tag"));
    }

    @Test
    public void tagRefusesConsoleMissingNodeAndArguments() throws Exception {
        start("PermissionsEx");
        expect("You must be an in-game player", "cmd console tag");
        expect("node: customisabletags.tag!", "login Alex", "cmd Alex tag");
        expect("Correct Usage: /tag", "perm Alex customisabletags.tag", "cmd Alex tag x");
    }

    @Test
    public void clickSetsAndClearsTag() throws Exception {
        start("PermissionsEx");
        join("Steve", "tag", "tag.vip", "cleartag");
        expect("[Steve] §8[§6CustomisableTags§8] §aYou set your tag to: [VIP]", "cmd Steve tag", "click Steve 0");
        assertTrue(saved().contains("tag: '[VIP]'"));
        expect("You cleared your tag!", "cmd Steve tag", "click Steve 53");
        assertTrue(saved().contains("tag: ''"));
    }

    @Test
    public void clickChecksNodesAgainAndIgnoresOtherClicks() throws Exception {
        start("PermissionsEx");
        join("Alex", "tag", "tag.vip");
        run("cmd Alex tag");
        // Slot 5 is empty, so the click carries an AIR item and prints nothing.
        assertEquals("", run("click Alex 5"));
        // The menu was built without [VIP Gold]; slipping it in shows that the click itself checks
        // the node, here tag.vipgold.
        Utils.createDisplay(Material.NAME_TAG, server.getPlayer("Alex").getOpenInventory(), 1, "[VIP Gold]");
        expect("node: customisabletags.tag.vipgold!", "click Alex 1");
        expect("node: customisabletags.cleartag!", "cmd Alex tag", "click Alex 53");
        // The same item in another inventory: the click is ignored and the saved tag stays empty.
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        Utils.createDisplay(Material.NAME_TAG, chest, 0, "[VIP]");
        server.getPlayer("Alex").openInventory(chest);
        assertEquals("", run("click Alex 0"));
        assertTrue(saved().contains("tag: ''"));
    }

    @Test
    public void chatShowsFactionPrefixAndTag() throws Exception {
        start("PermissionsEx", "Factions");
        join("Cara", "tag", "tag.vipgold");
        run("cmd Cara tag", "click Cara 0", "prefix Cara &c[Ad min]", "faction Cara Red LEADER");
        // Expected: role marker and faction, the prefix with its space removed, the tag as
        // [VIPGold], then the message with its & code translated and its % kept.
        assertEquals("**Red §c[Admin] [VIPGold] §rCara: §a100%\n", run("chat Cara &a100%"));
    }

    @Test
    public void chatMarksEachRoleAndLeavesOutMissingParts() throws Exception {
        start("PermissionsEx", "Factions");
        // No faction, prefix or tag leaves only the leading space.
        assertEquals(" §rDan: hi\n", run("login Dan", "chat Dan hi"));
        for (String role : new String[] {"LEADER **", "OFFICER *", "MEMBER +", "RECRUIT -"})
            assertEquals(role.split(" ")[1] + "Red  §rDan: hi\n", run("faction Dan Red " + role.split(" ")[0], "chat Dan hi"));
        // Without a Factions plugin registered, the faction part is left out even for a leader.
        start("PermissionsEx");
        assertEquals(" §rDan: hi\n", run("login Dan", "faction Dan Red LEADER", "chat Dan hi"));
    }

    @Test
    public void tagreloadReadsEditedConfig() throws Exception {
        start("PermissionsEx");
        Files.writeString(config(), saved().replace("[VIP Gold]", "[Hero]"));
        expect("configuration has been reloaded successfully!", "cmd console tagreload");
        join("Finn", "tag", "tag.hero");
        expect("0: [Hero] (NAME_TAG)", "cmd Finn tag");
    }

    @Test
    public void tagreloadNeedsNodeAndNoArguments() throws Exception {
        start("PermissionsEx");
        expect("node: customisabletags.reload!", "login Gus", "cmd Gus tagreload");
        // The console has every permission, so only the extra argument triggers the usage message.
        expect("Correct Usage: /tagreload", "cmd console tagreload now");
    }

    @Test
    public void stopDisablesPlugin() throws Exception {
        start("PermissionsEx");
        // Reset so that only the disable output is compared.
        out.reset();
        server.stop();
        assertEquals("§c[CustomisableTags] CustomisableTags v1.0 has been disabled!\n", out.toString(StandardCharsets.UTF_8));
    }
}
