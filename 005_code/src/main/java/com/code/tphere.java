/*
 * Teleports a named online player to the player who runs the command. The console is refused with
 * a message. The sender must hold "tp.others", and that check runs before the arguments are looked
 * at. Only the first argument is read and any others are ignored, and the sender is told the moved
 * player's name.
 */
package com.code;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tphere implements CommandExecutor{
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args)	{
		// The console gets the refusal message and then reaches the final return true.
		if (!(sender instanceof Player)) {
			//Console.
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "You cannot tp people to a console!!");
		} else {
			//Check perms---------------
			Player p = (Player) sender;
			if(!p.hasPermission("tp.others")) {
				p.sendMessage(ChatColor.RED + "Not enough permissions!");
				return true;
			}
			if(args.length == 0) {
				p.sendMessage(ChatColor.RED + "Usage: /tphere (Player)");
				return true;
			}
			if(Bukkit.getServer().getPlayerExact(args[0]) == null) {
				p.sendMessage(ChatColor.RED + "Can't find player " + args[0]);
				return true;
			}
			
			Player p1 = Bukkit.getServer().getPlayerExact(args[0]);
			
			// The named player is moved to the sender's position, and the sender stays where they
			// are.
			p1.teleport(p);
			
			p.sendMessage(ChatColor.GREEN + "Teleported to here: " + p1.getName());
			
			
			
			
			
			
			
		}
		return true;
	}
}
