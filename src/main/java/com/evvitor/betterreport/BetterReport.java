/*
 * Bukkit plugin entry point that, on enable, publishes itself through a static field, writes the
 * default config, registers the report command and GUI click listener, then connects to MySQL and
 * creates the table only when connected. On disable it closes that connection.
 */
package com.evvitor.betterreport;

import com.evvitor.betterreport.commands.reportCommand;
import com.evvitor.betterreport.events.guiClickEvent;
import com.evvitor.betterreport.sql.MySQL;
import com.evvitor.betterreport.sql.SQLGetter;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class BetterReport extends JavaPlugin {
    public MySQL SQL;
    public SQLGetter data;

    public static BetterReport plugin;

    @Override
    public void onEnable() {
        plugin = this;
        saveDefaultConfig();
        getCommand("report").setExecutor(new reportCommand(this));
        Bukkit.getPluginManager().registerEvents(new guiClickEvent(this),this);
        SQL = new MySQL();
        data = new SQLGetter(this);
        // A failed connection is only logged, so enabling continues with the command and listener
        // registered and the table step skipped.
        try {
            SQL.connect();
        } catch (ClassNotFoundException | SQLException e) {
            Bukkit.getLogger().info("[BetterReport] Database not connected");
            System.out.println(e);
        }
        if(SQL.isConnected()){
            Bukkit.getLogger().info("[BetterReport] Database is connected");
            data.createTable();
        }
    }

    @Override
    public void onDisable() {
        SQL.disconnect();
    }
}
