// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Properties;

public class FileConfiguration extends Properties{
	public String getString(String path){
		return getProperty(path);
	}
	public int getInt(String path){
		// A missing key throws here; Bukkit's getInt returns 0.
		return Integer.parseInt(getProperty(path));
	}
	public boolean getBoolean(String path){
		return Boolean.parseBoolean(getProperty(path));
	}
	public void set(String path, Object value){
		if(value == null)
			remove(path);
		else
			put(path, String.valueOf(value));
	}
	public void save(File file) throws IOException{
		file.getParentFile().mkdirs();
		try(Writer writer = Files.newBufferedWriter(file.toPath())){
			store(writer, null);
		}
	}
}
