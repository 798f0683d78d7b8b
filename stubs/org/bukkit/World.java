// Bukkit API stand-in.
package org.bukkit;

public class World{
	public long time;
	public long getTime(){
		return time;
	}
}
