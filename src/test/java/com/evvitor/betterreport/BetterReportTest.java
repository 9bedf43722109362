package com.evvitor.betterreport;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Needs the MariaDB database that config.yml names.
class BetterReportTest {
    /**
     * Each test gets an empty folder, so saveDefaultConfig copies the jar's config.yml afresh
     * unless the test writes its own first.
     */
    @TempDir
    File plugins;
    /**
     * Building the Server sets Bukkit.server, so the plug-in's static Bukkit calls reach this
     * instance.
     */
    final Server server = new Server();

    @AfterEach
    void stop() {
        // Server.stop calls onDisable on the loaded plug-in, which is why every test calls load
        // first.
        server.stop();
    }

    // Alice, an op, reports Bob.
    Player reportBob() {
        Player alice = server.join("Alice");
        // The stub's hasPermission returns only the op flag, so Alice passes any permission check
        // and Bob, who is not an op, fails it.
        alice.setOp(true);
        server.join("Bob");
        // dispatch drops the slash and splits on spaces, so the command gets label "report" and
        // args ["Bob"].
        server.dispatch(alice, "/report Bob");
        return alice;
    }

    @Test
    void enablingSavesTheConfigAndCreatesTheTable() throws Exception {
        // Connects directly, outside the plug-in, so the table can be dropped before load and
        // looked up afterwards.
        try (var connection = DriverManager.getConnection("jdbc:mysql://localhost/betterreport", "root", "")) {
            connection.createStatement().execute("DROP TABLE IF EXISTS reports");
            server.load(plugins);
            assertTrue(new File(plugins, "BetterReport/config.yml").exists());
            // getTables with the name pattern "reports" returns a row only if onEnable created the
            // table.
            assertTrue(connection.getMetaData().getTables(null, null, "reports", null).next());
        }
    }

    @Test
    void withTheDatabaseDownItLogsAndStillOpensTheMenu() throws Exception {
        // Writing config.yml first stops saveDefaultConfig from replacing it. Every other key
        // falls back to the jar's defaults through ConfigurationSection, so only the port differs
        // and the connection fails.
        Files.writeString(Files.createDirectory(plugins.toPath().resolve("BetterReport")).resolve("config.yml"), "mysql:\n  port: 1\n");
        var logged = new ArrayList<String>();
        // ArrayList.add always returns true, so the filter records each message and still lets it
        // be logged.
        Bukkit.getLogger().setFilter(record -> logged.add(record.getMessage()));
        server.load(plugins);
        Bukkit.getLogger().setFilter(null);
        assertTrue(logged.contains("[BetterReport] Database not connected"));
        assertEquals("Report Bob", reportBob().getOpenInventory().getTitle());
    }

    @Test
    void reportOpensTheMenuOfConfiguredReasons() throws Exception {
        var config = server.load(plugins).getConfig();
        Player alice = reportBob();
        var menu = alice.getOpenInventory().getTopInventory();
        assertEquals("Report Bob", alice.getOpenInventory().getTitle());
        assertEquals(config.getInt("report.reportReasonsGui.size"), menu.getSize());
        // getKeys(false) gives the reason names, such as hacking and spam. Each reason's item must
        // sit at its itemslot with the type, count, name and lore from the config.
        for (String key : config.getConfigurationSection("report.reportReasons").getKeys(false)) {
            String path = "report.reportReasons." + key + ".";
            var item = menu.getItem(config.getInt(path + "itemslot"));
            assertEquals(Material.valueOf(config.getString(path + "itemid")), item.getType());
            assertEquals(config.getInt(path + "itemcount"), item.getAmount());
            assertEquals(config.getString(path + "reason"), item.getItemMeta().getDisplayName());
            assertEquals(config.getStringList(path + "itemlore"), item.getItemMeta().getLore());
        }
    }

    @Test
    void reportChecksPermissionNameAndSender() throws Exception {
        server.load(plugins);
        Player alice = reportBob();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stub's sendMessage prints to System.out, so capturing it records what players are
        // told. The finally block restores the stream even if a dispatch throws.
        System.setOut(new PrintStream(printed, true));
        try {
            server.dispatch(server.getPlayer("Bob"), "/report Alice");
            // The console here is a CommandSender lambda that fails the test if it is sent any
            // message.
            server.dispatch(message -> fail("console told " + message), "/report Bob");
            server.dispatch(alice, "/report");
            server.dispatch(alice, "/report Nobody");
        } finally {
            System.setOut(out);
        }
        // Exactly two lines are expected: no argument gives the first and an unknown name the
        // second. Bob and the console get nothing. %n matches println's line separator.
        assertEquals(String.format("[Alice] Please specify a player to report.%n[Alice] Invalid player.%n"), printed.toString());
    }

    @Test
    void clicksOnReasonsStoreReports() throws Exception {
        BetterReport plugin = (BetterReport) server.load(plugins);
        // Clears old rows so that only this test's reports are read back.
        plugin.SQL.getConnection().createStatement().execute("DELETE FROM reports");
        Player alice = reportBob();
        String[] reasons = {"report.reportReasons.hacking.", "report.reportReasons.spam."};
        assertTrue(server.click(alice, plugin.getConfig().getInt(reasons[0] + "itemslot")).isCancelled());
        // Bob leaves before the second click, so the second row's UUID must still equal the
        // name-based one that getOfflinePlayer returns.
        server.quit("Bob");
        server.click(alice, plugin.getConfig().getInt(reasons[1] + "itemslot"));
        assertFalse(server.click(alice, 0).isCancelled());
        alice.openInventory(server.createInventory(alice, 27, "Chest"));
        // Clicks in a menu that is not the report menu must not be cancelled. The row count
        // checked below shows they stored nothing.
        assertFalse(server.click(alice, 11).isCancelled());
        var rows = plugin.SQL.getConnection().createStatement().executeQuery("SELECT * FROM reports ORDER BY reportId");
        // Rows ordered by reportId must be exactly ids 0 and 1, holding hacking's and then spam's
        // reason text.
        for (int id = 0; id < 2; id++) {
            assertTrue(rows.next());
            assertEquals(alice.getUniqueId().toString(), rows.getString("reporterUuid"));
            assertEquals(server.getOfflinePlayer("Bob").getUniqueId().toString(), rows.getString("reportedUuid"));
            assertEquals(plugin.getConfig().getString(reasons[id] + "reason"), rows.getString("reportReason"));
            assertEquals(id, rows.getInt("reportId"));
        }
        assertFalse(rows.next());
    }

    @Test
    void disablingClosesTheConnection() throws Exception {
        BetterReport plugin = (BetterReport) server.load(plugins);
        server.stop();
        // getConnection still returns the closed object because disconnect does not clear the
        // field.
        assertTrue(plugin.SQL.getConnection().isClosed());
    }
}
