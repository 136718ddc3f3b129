/*
 * Plugin entry point that logs an enabled message to the console and binds each command name to
 * its executor.
 */
package com.code;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	/**
	 * The console sender is fetched while the plugin object is being built, before onEnable runs.
	 */
	ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
	
	
	
	@Override
	public void onEnable(){
		console.sendMessage(ChatColor.GRAY + "[BasicTP] " + ChatColor.GREEN + "Enabled!");
		
		// "teleport" and "tp" each get their own Command instance with identical behaviour;
		// getCommand returns null for names not declared in plugin.yml.
		this.getCommand("teleport") .setExecutor(new Command());
		this.getCommand("tp") .setExecutor(new Command());
		this.getCommand("tphere") .setExecutor(new tphere());
		this.getCommand("tploc") .setExecutor(new tploc());
	}
	
	public void onDisable(){
		
	}
}
