/*
 * Runs the teleport command for the console and for players. The console, with two online player
 * names, moves the first player to the second, with no permission check. A player with one name
 * moves themselves to that player, which needs "tp". A player with two names moves the first named
 * player to the second, which needs "tp.others". Every path returns true, so all usage and lookup
 * errors reach the sender only through the messages sent here.
 */
package com.code;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor {
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args)
	{
		// Any sender that is not a player, such as the console, takes this branch, and no
		// permission is checked in it.
		if( !(sender instanceof Player)) {
			CommandSender p = sender;
			
			if(args.length == 2) {
				// getPlayerExact needs the full online name, so a partial name such as "Ste" fails
				// here and the command stops before anything is teleported.
				if(Bukkit.getServer().getPlayerExact(args[0]) == null) {
					p.sendMessage(ChatColor.RED + "Can not find player " + args[0]);
					return true;
				}
				Player p1 = Bukkit.getServer().getPlayerExact(args[0]);
				
				if(Bukkit.getServer().getPlayerExact(args[1]) == null) {
					p.sendMessage(ChatColor.RED + "Can not find player " + args[1]);
					return true;
				}
				Player p2 =  Bukkit.getServer().getPlayerExact(args[1]);
				
				p1.teleport( p2 );
				
				p.sendMessage(ChatColor.GREEN + "You teleported " + p1.getName() + " to " + p2.getName() + "!");
				
				
				return true;
			}
			
			p.sendMessage(ChatColor.RED + "Usage: /tp (Player1) (Player2)");
			return true;
		}
		
		Player p = (Player) sender;
		
		// Player senders choose a path by argument count: one name for "tp", two for "tp.others".
		if(args.length == 1) {
			if( !p.hasPermission("tp")) {
				p.sendMessage(ChatColor.RED + "Not enough permissions!");
				return true;
			}
			
				if(Bukkit.getServer().getPlayerExact(args[0]) == null) { 
					p.sendMessage(ChatColor.RED + "Cannot find: " + args[0]);
				}
				else { 
						Player p2 = Bukkit.getServer().getPlayerExact(args[0]);
						
						p.teleport( p2 );
			
						p.sendMessage(ChatColor.GREEN + "You have been teleported to: " + p2.getName() + "!");
				}
			
			
				return true;
				
			} else if(args.length == 2) {
			
				if( !p.hasPermission("tp.others")) {
					p.sendMessage(ChatColor.RED + "Not enough permissions!");
					return true;
				}
				
					if(Bukkit.getServer().getPlayerExact(args[0]) == null) { 
						p.sendMessage(ChatColor.RED + "Can not find player " + args[0]);
						return true;
					}
					Player p1 = Bukkit.getServer().getPlayerExact(args[0]);
					
					if(Bukkit.getServer().getPlayerExact(args[1]) == null) { 
						p.sendMessage(ChatColor.RED + "Can not find player " + args[1]);
						return true;
					}
					Player p2 =  Bukkit.getServer().getPlayerExact(args[1]);
					
					p1.teleport( p2 );
					
					p.sendMessage(ChatColor.GREEN + "You teleported " + p1.getName() + " to " + p2.getName() + "!");
					
					return true;
			
			
		} else {
			if( !p.hasPermission("tp")) {
				p.sendMessage(ChatColor.RED + "Not enough permissions!");
				return true;
			}
		}
		
		p.sendMessage(ChatColor.RED + "Usage: /tp (Player1) (Player2)");
		
		return true;
	}
}
