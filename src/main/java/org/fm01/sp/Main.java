/*
 * Bukkit plugin entry point that keeps a YAML config and two plain-text name lists under
 * plugins/SoulPoints: a player database and a record of names that have logged in before. Each
 * list holds one name per line; lookups read the whole file and compare case-insensitively, and
 * the add methods check membership first, so they never append a name the file already holds. On
 * enable the config is filled with defaults when needed, a listener is registered and a repeating
 * task is started.
 */
package org.fm01.sp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public static File cfg_file = new File("plugins/SoulPoints", "config.yml");
	/**
	 * Loaded when the class is initialised, which happens before onEnable runs checkConfig and
	 * creates the file.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(cfg_file);
	public static File database = new File("plugins/SoulPoints", "data.ppdb");
	public static File firstLogin = new File("plugins/SoulPoints", "firstlogin.ppdb");
	
	/**
	 * Creates an empty file when missing; a null argument is ignored, and failures are printed
	 * rather than thrown, so callers carry on regardless.
	 */
	public static void checkFile(File file){
		try{
			if(file == null)
				return;
			if(!file.exists())
				file.createNewFile();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static boolean addFirstLogin(String name){
		if(checkFirstLogin(name))
			return false;
		checkFile(firstLogin);
		try {
			// Append mode keeps earlier names; each name ends with a newline so readLine returns
			// it as one whole line.
			FileWriter writer = new FileWriter(firstLogin, true);
			BufferedWriter bw = new BufferedWriter (writer);
			bw.write(name);
			bw.newLine();
			bw.close();
			writer.close();
			return true;
		} catch (Exception e) {
			System.out.println("[SoulPoints] ERRROR in > addFirstLogin");
			return false;
		}
	}
	
	public static boolean checkFirstLogin(String name){
		checkFile(firstLogin);
		try {
			String read;
			boolean flag = false;
			FileReader reader = new FileReader(firstLogin);
			BufferedReader br = new BufferedReader(reader);
			// The scan does not stop at a match; the result is true if any line equals the name
			// ignoring case, and a read failure yields false.
			while ((read = br.readLine()) != null) {
				if(read.equalsIgnoreCase(name))
					flag = true;
			}
			br.close();
			reader.close();
			return flag;
		} catch (Exception e) {
			System.out.println("[SoulPoints] ERROR in > checkFirstLogin");
			return false;
		}
	}
	
	public static boolean addPlayer(String name){
		if(containsPlayer(name))
			return false;
		checkFile(database);
		try{
			FileWriter writer = new FileWriter(database, true);
			BufferedWriter bw = new BufferedWriter (writer);
			bw.write(name);
			bw.newLine();
			bw.close();
			writer.close();
			return true;
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean removePlayer(String name){
		if(!containsPlayer(name))
			return false;
		checkFile(database);
		try{	
			// Every line not matching the name is copied here, then this file replaces the
			// database only if something was dropped.
			File temp = new File("plugins/SoulPoints", "temp.pptf");
			checkFile(temp);
			FileWriter writer = new FileWriter(temp);
			BufferedWriter bw = new BufferedWriter (writer);
			FileReader reader = new FileReader(database);
			BufferedReader br = new BufferedReader(reader);
			String read;
			boolean flag = false;
			while ((read = br.readLine()) != null) {
				// All matching lines are skipped, so duplicates differing only in case are removed
				// together.
				if(!read.equalsIgnoreCase(name)){
					bw.write(read);
					bw.newLine();
				}
				else
					flag = true;
			}
			// Streams are closed before delete and rename so both act on files no longer held
			// open.
			br.close();
			reader.close();
			bw.close();
			writer.close();
			if(flag){
				database.delete();
				temp.renameTo(database);
				return flag;
			}
			temp.delete();
			return flag;
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean containsPlayer(String name){
		checkFile(database);
		try {
			FileReader reader = new FileReader(database);
			BufferedReader br = new BufferedReader(reader);
			String read;
			boolean flag = false;
			while ((read = br.readLine()) != null) {
				if(read.equalsIgnoreCase(name))
					flag = true;
			}
			br.close();
			reader.close();
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	//Creates the config file and writes default settings when missing or reset is requested
	public boolean checkConfig(){
		checkFile(cfg_file);
		try{
			// A missing reset key means defaults were never written, as with a freshly created
			// empty file.
			if(cfg.get("basic.reset") == null)
				setDefaultConfig();
			// Setting reset to true rewrites every default, and setDefaultConfig stores false
			// again, so the reset happens only once.
			if(cfg.getBoolean("basic.reset"))
				setDefaultConfig();
			return true;
		}catch (Exception e){
			return false;
		}
	}
	
	private void setDefaultConfig(){
		try{
			cfg.set("basic.reset", false);
			cfg.set("basic.losesouls", 2);
			cfg.set("basic.addperday", 1);
			cfg.set("basic.startwith", 9);
			cfg.set("messages.loadmsg", "[SoulPoints] Plugin started successfully!");
			cfg.set("messages.disablemsg", "[SoulPoints] Plugin disabled successfully!");
			cfg.set("basic.dropitems", false);
			cfg.set("messages.fullinv", "§3Your Inventory is FULL! You can't get a Soul!");
			cfg.set("soul.normalamount", 10);
			cfg.set("soul.vipamount", 15);
			cfg.set("soul.premiumamount", 20);
			cfg.set("soul.name", "Souls");
			cfg.set("soul.lore", "");
			cfg.set("soul.lore.firstline", "Lose all of these and you'll drop all your items!");
			// Reads the value stored just above, so with addperday 1 this line becomes "They will
			// regenerate 1 point(s) per minecraft day."
			cfg.set("soul.lore.secondline", "They will regenerate " + cfg.getString("basic.addperday") + " point(s) per minecraft day.");
			cfg.set("soul.lore.thirdline", null);
			cfg.set("soul.lore.forthline", null);
			cfg.set("soul.lore.fifthline", null);
			cfg.set("soul.item", "NETHER_STAR");
			cfg.set("time.min", 0);
			cfg.set("time.max", 2000);
			cfg.save(cfg_file);
		}catch (Exception e){
			System.out.println("[SoulPoints] ERROR in > setDefaultConfig");
		}
	}
	
	@Override
	//plugin started
	public void onEnable(){	
		// Must run first so the load message read below exists in the config.
		checkConfig();
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new MainListener(), this);
		//Create little timer
		new MorningUpdateTask().runTaskTimer(this, 0L, 50L);
		getLogger().info(cfg.getString("messages.loadmsg"));
	}
	
	// plugin disabled
	public void onDisable(){
		getLogger().info(cfg.getString("messages.disablemsg"));
	}
	
}
