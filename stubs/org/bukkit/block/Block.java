// Stand-in for the Bukkit API (not served here): only the members the teleport plugin (005_code) and its console host use.
package org.bukkit.block;

import org.bukkit.Location;

public interface Block {
    /** A new Location at the block's corner. */
    Location getLocation();
}
