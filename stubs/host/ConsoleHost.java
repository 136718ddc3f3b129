// Stand-in for the game server (a Bukkit server) that the teleport plugin (005_code) runs in: a plain console host.
// It reads plugin.yml from the class path, constructs the plugin's main class, calls onEnable, keeps the world
// "world" and the players named on its command line ("alice:tp,tp.others bob"), and runs typed lines as the
// console or as a player ("console tp alice bob", "alice tploc 10 64 -3"), printing each message a sender
// receives and each player's new position.
package host;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost implements Server {
    private final PrintStream out;
    private final World world = new HostWorld();
    private final ConsoleCommandSender console = new HostConsole();
    private final Map<String, HostPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Players as NAME or NAME:PERMISSION,PERMISSION; the n-th (from 0) stands at 10n, 64, 0 in "world". */
    @SuppressWarnings("unchecked")
    public ConsoleHost(String[] playerArgs, PrintStream out) throws Exception {
        this.out = out;
        for (String arg : playerArgs) {
            String[] parts = arg.split(":", 2);
            Set<String> permissions = parts.length > 1 ? Set.of(parts[1].split(",")) : Set.of();
            HostPlayer player = new HostPlayer(parts[0], permissions, new Location(world, 10 * players.size(), 64, 0));
            players.put(player.getName().toLowerCase(), player);
        }
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = ConsoleHost.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        for (HostPlayer player : players.values()) {
            printPosition(player);
        }
    }

    /** Runs one typed line: the sender ("console" or a player's name), the command, its arguments. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length < 2) {
            out.println("Type: SENDER COMMAND ARGS..., e.g. console tp alice bob");
            return;
        }
        CommandSender sender = words[0].equalsIgnoreCase("console") ? console : getPlayerExact(words[0]);
        if (sender == null) {
            out.println("No such sender: " + words[0]);
            return;
        }
        String label = words[1].startsWith("/") ? words[1].substring(1) : words[1];
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            out.println("Unknown command: " + label);
            return;
        }
        command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
    }

    public static void main(String[] args) throws Exception {
        ConsoleHost host = new ConsoleHost(args, System.out);
        System.out.println("Type lines like: console tp alice bob | alice tphere bob | alice tploc 10 64 -3");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                host.run(line);
            }
        }
    }

    private void printPosition(HostPlayer player) {
        Location l = player.location;
        out.println(player.name + " is at " + l.getX() + ", " + l.getY() + ", " + l.getZ());
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    @Override
    public World getWorld(String name) {
        return "world".equals(name) ? world : null;
    }

    @Override
    public List<World> getWorlds() {
        return List.of(world);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    private final class HostWorld implements World {
        @Override
        public Block getBlockAt(int x, int y, int z) {
            return () -> new Location(this, x, y, z);
        }
    }

    private final class HostConsole implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) {
            out.println("[console] " + ChatColor.stripColor(message));
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    }

    private final class HostPlayer implements Player {
        private final String name;
        private final Set<String> permissions;
        private Location location;

        HostPlayer(String name, Set<String> permissions, Location location) {
            this.name = name;
            this.permissions = permissions;
            this.location = location;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + ChatColor.stripColor(message));
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions.contains(permission);
        }

        @Override
        public Location getLocation() {
            return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
        }

        @Override
        public boolean teleport(Location to) {
            location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ());
            printPosition(this);
            return true;
        }

        @Override
        public boolean teleport(Entity destination) {
            return teleport(destination.getLocation());
        }
    }
}
