// Stand-in for Bukkit's materials: only those that config.yml names.
package org.bukkit;

public enum Material {
    DIAMOND_SWORD, FEATHER, PAPER
}
