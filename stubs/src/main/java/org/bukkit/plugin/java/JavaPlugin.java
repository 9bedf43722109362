// Stand-in for Bukkit's plug-in base class: its data folder, config.yml and declared commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private File config;
    private ConfigurationSection values;

    // Called by the stand-in server before onEnable.
    public void init(File dataFolder) {
        config = new File(dataFolder, "config.yml");
    }

    public abstract void onEnable();

    public abstract void onDisable();

    // null for a command that plugin.yml does not list
    public Command getCommand(String name) {
        return Bukkit.getServer().getCommand(name);
    }

    // Copies the jar's config.yml into the data folder unless one is there.
    public void saveDefaultConfig() {
        config.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (!config.exists()) {
                Files.copy(in, config.toPath());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // The data folder's config.yml; a key it lacks is taken from the jar's.
    public ConfigurationSection getConfig() {
        if (values == null) {
            try (InputStream saved = new FileInputStream(config); InputStream jar = getClass().getResourceAsStream("/config.yml")) {
                values = new ConfigurationSection(new Yaml().load(saved), new ConfigurationSection(new Yaml().load(jar), null));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }
}
