/*
 * Stores player reports in a SQL "reports" table through the plugin's shared connection, and
 * createTable must run before addReport can insert. Each report row holds the reporter and
 * reported UUIDs as strings, the reason text, and an id one higher than the current largest. SQL
 * errors are printed and not rethrown.
 */
package com.evvitor.betterreport.sql;

import com.evvitor.betterreport.BetterReport;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class SQLGetter {
    private BetterReport plugin;

    public SQLGetter(BetterReport plugin) {
        this.plugin = plugin;
    }

    public void createTable() {
        try {
            PreparedStatement ps = plugin.SQL.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS reports (reporterUuid VARCHAR(100), reportedUuid VARCHAR(100), reportReason VARCHAR(1000), reportId int)");
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addReport(Player reporter, OfflinePlayer reported, String reportReason) {
        try (PreparedStatement ps = plugin.SQL.getConnection().prepareStatement("INSERT INTO reports (reporterUuid, reportedUuid, reportReason, reportId) VALUES (?,?,?,?)")) {
            ps.setString(1, reporter.getUniqueId().toString());
            ps.setString(2, reported.getUniqueId().toString());
            ps.setString(3, reportReason);
            // On an empty table rs.next() returns false, so reading reportId throws, the catch
            // prints it and the id stays 0. With a highest existing id of 4, the new row gets 5.
            int reportId = 0;
            try (Statement statement = plugin.SQL.getConnection().createStatement()) {
                ResultSet rs = statement.executeQuery("SELECT * FROM reports ORDER BY reportId DESC LIMIT 1");
                rs.next();
                reportId = rs.getInt("reportId")+1;
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
            ps.setInt(4, reportId);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
