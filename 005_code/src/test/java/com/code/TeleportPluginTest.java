package com.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ConsoleHost;

/** The plugin com.code.main as the console host loads it from plugin.yml: alice has tp and tp.others, bob tp, carol none. */
class TeleportPluginTest {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private ConsoleHost host;

	@BeforeEach
	void start() throws Exception {
		host = new ConsoleHost(new String[] {"alice:tp,tp.others", "bob:tp", "carol"}, new PrintStream(output, true, StandardCharsets.UTF_8));
		assertTrue(said("[console] [BasicTP] Enabled!"));
	}

	private long count(String line) {
		return output.toString(StandardCharsets.UTF_8).lines().filter(line::equals).count();
	}

	private boolean said(String line) {
		return count(line) > 0;
	}

	private double[] at(String name) {
		Location l = Bukkit.getServer().getPlayerExact(name).getLocation();
		return new double[] {l.getX(), l.getY(), l.getZ()};
	}

	private void assertAt(String name, double x, double y, double z) {
		assertEquals(x, at(name)[0]);
		assertEquals(y, at(name)[1]);
		assertEquals(z, at(name)[2]);
	}

	@Test
	void tpMovesSenderToPlayer() {
		host.run("bob tp carol");
		assertAt("bob", 20, 64, 0);
		assertTrue(said("[bob] You have been teleported to: carol!"));
	}

	@Test
	void teleportMovesSenderToPlayer() {
		host.run("bob teleport alice");
		assertAt("bob", 0, 64, 0);
		assertTrue(said("[bob] You have been teleported to: alice!"));
	}

	@Test
	void tpMovesFirstPlayerToSecondFromPlayerAndConsole() {
		host.run("alice tp bob carol");
		assertAt("bob", 20, 64, 0);
		assertTrue(said("[alice] You teleported bob to carol!"));
		host.run("console tp carol alice");
		assertAt("carol", 0, 64, 0);
		assertTrue(said("[console] You teleported carol to alice!"));
		// a command block is neither a player nor the console
		CommandSender commandBlock = new CommandSender() {
			public void sendMessage(String message) {
				output.writeBytes(("[@] " + ChatColor.stripColor(message) + "\n").getBytes(StandardCharsets.UTF_8));
			}

			public String getName() {
				return "@";
			}
		};
		Bukkit.getServer().getPluginCommand("tp").execute(commandBlock, "tp", new String[] {"bob", "alice"});
		assertAt("bob", 0, 64, 0);
		assertTrue(said("[@] You teleported bob to alice!"));
	}

	@Test
	void tphereMovesPlayerToSender() {
		host.run("alice tphere carol");
		assertAt("carol", 0, 64, 0);
		assertTrue(said("[alice] Teleported to here: carol"));
	}

	@Test
	void tplocMovesSenderToBlockCentre() {
		host.run("bob tploc 10 64 -3");
		assertAt("bob", 10.5, 64, -2.5);
		assertTrue(said("bob is at 10.5, 64.0, -2.5"));
	}

	@Test
	void refusals() {
		// unknown player
		host.run("alice tp zed");
		assertTrue(said("[alice] Cannot find: zed"));
		host.run("alice tp zed bob");
		host.run("console tp bob zed");
		assertTrue(said("[alice] Can not find player zed"));
		assertTrue(said("[console] Can not find player zed"));
		host.run("alice tphere zed");
		assertTrue(said("[alice] Can't find player zed"));
		// no permission: bob lacks tp.others, carol has nothing
		host.run("bob tp alice carol");
		host.run("bob tphere alice");
		host.run("carol tp alice");
		host.run("carol tploc 1 2 3");
		host.run("carol tp");
		assertEquals(3, count("[carol] Not enough permissions!"));
		assertEquals(2, count("[bob] Not enough permissions!"));
		// wrong argument count, non-integer coordinates
		host.run("alice tp");
		host.run("alice tp bob carol alice");
		host.run("console tp alice");
		assertEquals(2, count("[alice] Usage: /tp (Player1) (Player2)"));
		assertTrue(said("[console] Usage: /tp (Player1) (Player2)"));
		host.run("alice tphere");
		assertTrue(said("[alice] Usage: /tphere (Player)"));
		host.run("alice tploc 1 2");
		host.run("alice tploc 1 2.5 3");
		assertEquals(2, count("[alice] Usage: /tploc (x) (y) (z)"));
		// the console using a player-only command
		host.run("console tphere alice");
		host.run("console tploc 1 2 3");
		assertTrue(said("[console] You cannot tp people to a console!!"));
		assertTrue(said("[console] You cannot tp a console my friend!"));
		// nobody moved
		assertAt("alice", 0, 64, 0);
		assertAt("bob", 10, 64, 0);
		assertAt("carol", 20, 64, 0);
	}
}
