/*
 * Opens and holds one JDBC connection to MySQL, built from the plugin config's mysql settings.
 * connect reads the config through BetterReport.plugin, so it must run after that field is set;
 * isConnected only reports whether a connection was ever assigned.
 */
package com.evvitor.betterreport.sql;

import com.evvitor.betterreport.BetterReport;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQL {
    private Connection connection;

    public boolean isConnected() {
        return connection != null;
    }

    public void connect() throws ClassNotFoundException, SQLException {
        var config = BetterReport.plugin.getConfig();
        // Throws ClassNotFoundException when the MySQL driver is not on the classpath, before any
        // connection is tried.
        Class.forName("com.mysql.cj.jdbc.Driver");
        connection = DriverManager.getConnection("jdbc:mysql://" + config.getString("mysql.host") + ":" + config.getInt("mysql.port")
                + "/" + config.getString("mysql.database"), config.getString("mysql.username"), config.getString("mysql.password"));
    }

    public void disconnect() {
        if (isConnected()) {
            try {
                connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public Connection getConnection() {
        return connection;
    }
}
