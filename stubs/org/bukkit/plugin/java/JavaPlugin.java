// Stand-in for the Bukkit API (not served here): only the members the teleport plugin (005_code) and its console host use.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The command of that name declared in plugin.yml, or null. */
    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }
}
