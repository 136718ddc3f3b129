// Stand-in for the Bukkit API (not served here): only the members the teleport plugin (005_code) and its console host use.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
