// Stand-in for the Bukkit API (not served here): only the members the teleport plugin (005_code) and its console host use.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
    boolean hasPermission(String name);
}
