// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.*;
import org.bukkit.inventory.PlayerInventory;

public class Player{
	final String name;
	final List<String> permissions;
	final PlayerInventory inventory = new PlayerInventory();
	public Player(String name, String... permissions){
		this.name = name;
		this.permissions = List.of(permissions);
	}
	public String getName(){
		return name;
	}
	public boolean hasPermission(String permission){
		// Exact match only; Bukkit also weighs operators, defaults and child permissions.
		return permissions.contains(permission);
	}
	public void sendMessage(String message){
		System.out.println(name + ": " + message);
	}
	public PlayerInventory getInventory(){
		return inventory;
	}
	public World getWorld(){
		return Bukkit.getServer().world;
	}
}
