// Stand-in for Bukkit's offline player: a name that may or may not be online.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

public class OfflinePlayer {
    protected final String name;
    private final UUID uuid;

    public OfflinePlayer(String name) {
        this.name = name;
        // the UUID an offline-mode server gives
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return uuid;
    }

    // null when no player of that name is online
    public Player getPlayer() {
        return Bukkit.getServer().getPlayer(name);
    }
}
