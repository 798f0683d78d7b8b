// Bukkit API stand-in; main loads the plugin of plugin.yml, enables it, runs each timer task once, disables it.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server{
	public final List<Player> players = new ArrayList<>();
	public final List<Runnable> tasks = new ArrayList<>();
	public final World world = new World();
	final PluginManager pluginManager = new PluginManager();
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	/**
	 * Hands out the mutable list; Bukkit's is an unmodifiable view.
	 */
	public List<Player> getOnlinePlayers(){
		return players;
	}
	public static void main(String[] args) throws Exception{
		Properties yml = new Properties();
		yml.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
		plugin.onEnable();
		Bukkit.getServer().tasks.forEach(Runnable::run);
		plugin.onDisable();
	}
}
