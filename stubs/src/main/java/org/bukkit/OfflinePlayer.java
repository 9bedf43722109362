// Stand-in for Bukkit's offline player: a name that may or may not be online.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    // null when no player of that name is online
    Player getPlayer();
}
