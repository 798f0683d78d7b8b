// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;

public class PlayerInventory extends ArrayList<ItemStack>{
	public ItemStack[] getContents(){
		return toArray(new ItemStack[0]);
	}
	public int firstEmpty(){
		return size() < 36 ? size() : -1;
	}
	public void addItem(ItemStack item){
		// Appends without merging, unlike Bukkit.
		add(item);
	}
}
