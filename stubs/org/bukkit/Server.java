// Stand-in for the Bukkit API (not served here): only the members the teleport plugin (005_code) and its console host use.
package org.bukkit;

import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

public interface Server {
    ConsoleCommandSender getConsoleSender();

    Player getPlayerExact(String name);

    World getWorld(String name);

    List<World> getWorlds();

    PluginCommand getPluginCommand(String name);
}
