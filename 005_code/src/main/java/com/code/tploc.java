/*
 * Teleports the sending player to integer block coordinates. The console is refused. The sender
 * needs "tp" and exactly three arguments that parse as ints, and either failure only sends the
 * usage line. The target block is looked up in a fixed world, not the sender's. Its location is
 * then shifted half a block on x and z, so the player lands at the block's centre.
 */
package com.code;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tploc implements CommandExecutor{
	/**
	 * True only when Integer.parseInt accepts the string, so decimals like "1.5" and values beyond
	 * int range like "3000000000" are rejected.
	 */
	private static boolean isInt(String s)
	{
	    try
	    {
	        Integer.parseInt(s);
	        return true;
	    } catch(NumberFormatException er)
	    {
	        return false;
	    }
	}
	
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		if( !(sender instanceof Player) ) {
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "You cannot tp a console my friend!");
		} else {	
			Player p = (Player) sender;
		
			
			if( !p.hasPermission("tp") ) {
				p.sendMessage(ChatColor.RED + "Not enough permissions!");
				return true;
			}
			if( args.length != 3 ) {
				p.sendMessage(ChatColor.RED + "Usage: /tploc (x) (y) (z)");
				return true;
			}
			
			
			// All three values are checked before any parsing, so the parseInt calls below cannot
			// throw.
			if( !isInt(args[0])  || !isInt(args[1])  || !isInt(args[2]) ) {
				p.sendMessage(ChatColor.RED + "Usage: /tploc (x) (y) (z)");
				return true;
			}
			
			int i1 = Integer.parseInt(args[0]);
			int i2 = Integer.parseInt(args[1]);
			int i3 = Integer.parseInt(args[2]);
				
			// The world named "world" is used, or the main world if there is none, not the sender's current world.
			World w = Bukkit.getServer().getWorld("world");
			if( w == null ) {
				w = Bukkit.getServer().getWorlds().get(0);
			}
			Block b = w.getBlockAt(i1, i2 ,i3);
			Location l = b.getLocation();
			
			// The block's location is its corner, so adding 0.5 on x and z centres the player on
			// it: block (10, 64, -3) becomes (10.5, 64, -2.5).
			l.add(0.5, 0, 0.5);
			
			p.teleport(l);

		}
		return true;
	}
}
