/*
 * Runs over online players: inside the inclusive time.min to time.max window of a player's world,
 * a true Main.addPlayer grants basic.addperday souls; outside it, Main.removePlayer is called.
 */
package org.fm01.sp;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MorningUpdateTask extends BukkitRunnable{

	//Gives each online player his souls once a morning
	@Override
	public void run(){
		for(Player p : Bukkit.getServer().getOnlinePlayers()){
			long time = p.getWorld().getTime();
			if(time >= Main.cfg.getInt("time.min") && time <= Main.cfg.getInt("time.max")){
				if(Main.addPlayer(p.getName()))
					MainListener.addSouls(p, Main.cfg.getInt("basic.addperday"));
			}
			else
				Main.removePlayer(p.getName());
		}
	}
}
