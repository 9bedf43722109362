// Stand-in for Bukkit's configuration section: parsed YAML read by dotted paths, where a key
// this section lacks is taken from its defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values;
    private final ConfigurationSection defaults;

    public ConfigurationSection(Map<String, Object> values, ConfigurationSection defaults) {
        this.values = values == null ? Map.of() : values;
        this.defaults = defaults;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public int getInt(String path) {
        return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0;
    }

    public String getString(String path) {
        return get(path) == null ? null : get(path).toString();
    }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path) {
        return get(path) instanceof List ? (List<String>) get(path) : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map ? new ConfigurationSection((Map<String, Object>) get(path), null) : null;
    }

    // Only this level's keys: getKeys(false)
    public Set<String> getKeys(boolean deep) {
        // deep is ignored in this stub, whereas Bukkit's getKeys(true) also lists nested keys as
        // dotted paths.
        return new LinkedHashSet<>(values.keySet());
    }
}
