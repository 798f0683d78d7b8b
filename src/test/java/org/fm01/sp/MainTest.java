/*
 * Drives MainListener and the morning task through Bukkit.getServer(), whose static players and
 * tasks lists are shared by both tests. enable deletes the plugin's config and record files first
 * so onEnable starts fresh.
 */
package org.fm01.sp;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.*;

public class MainTest{
	static Server server = Bukkit.getServer();

	@BeforeClass
	public static void enable(){
		for(String name : new String[]{"config.yml", "data.ppdb", "firstlogin.ppdb"})
			new File("plugins/SoulPoints", name).delete();
		new Main().onEnable();
	}

	@Test
	public void soulsComeBackOnceAMorningUpToTheCap() throws Exception{
		Player p = new Player("Vip", "soulpoints.vip");
		// Two joins must still give only one starting grant.
		for(int join = 0; join < 2; join++)
			server.getPluginManager().callEvent(new PlayerJoinEvent(p));
		server.players.add(p);
		for(int day = 0; day < 8; day++){
			// Day 0 expects 9, day 6 reaches the cap of 15, and day 7 stays there.
			assertEquals(Math.min(9 + day, 15), p.getInventory().get(0).getAmount());
			// Of these three runs each day, only one may grant souls.
			for(long time : new long[]{0, 1000, 12000}){
				server.world.time = time;
				server.tasks.forEach(Runnable::run);
			}
		}
	}

	@Test
	public void deathCostsSoulsWhileHeHasThem() throws Exception{
		Player p = new Player("Steve");
		server.getPluginManager().callEvent(new PlayerJoinEvent(p));
		for(int souls = 9; souls > -2; souls -= 2){
			if(souls > 0)
				assertEquals(souls, p.getInventory().get(0).getAmount());
			PlayerDeathEvent death = new PlayerDeathEvent(p, new ArrayList<>(p.getInventory()));
			server.getPluginManager().callEvent(death);
			assertEquals(souls > 0, death.getKeepInventory() && death.getDrops().isEmpty());
		}
	}
}
