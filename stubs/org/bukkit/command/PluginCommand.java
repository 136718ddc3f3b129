// Stand-in for the Bukkit API (not served here): only the members the teleport plugin (005_code) and its console host use.
package org.bukkit.command;

/** A command declared in plugin.yml; runs the executor the plugin sets. */
public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor.onCommand(sender, this, commandLabel, args);
    }
}
