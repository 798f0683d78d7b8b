/*
 * Keeps each player's souls as one stack of a configured item with a configured display name, and
 * reads every setting from Main.cfg on each call. getSouls finds that stack. addSouls is called on
 * first join and by MorningUpdateTask, and it tops the stack up to a permission-based cap or
 * creates it. onDeath spends souls to keep the inventory.
 */
package org.fm01.sp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainListener implements Listener{

	//The player's stack of souls, or null
	public static ItemStack getSouls(Player p){
		// Only the first stack that matches both the material name and the display name counts.
		for(ItemStack item : p.getInventory().getContents())
			if(item != null && item.getType().name().equals(Main.cfg.getString("soul.item")) && Main.cfg.getString("soul.name").equals(item.getItemMeta().getDisplayName()))
				return item;
		return null;
	}

	//Gives souls up to the cap of the player's rank
	public static void addSouls(Player p, int amount){
		// Premium outranks VIP when a player holds both permissions.
		int max = Main.cfg.getInt(p.hasPermission("soulpoints.premium") ? "soul.premiumamount" : p.hasPermission("soulpoints.vip") ? "soul.vipamount" : "soul.normalamount");
		ItemStack souls = getSouls(p);
		if(souls != null){
			// E.g. with 14 held, a cap of 15 and 3 added, the stack becomes 15; a stack already at
			// or over the cap stays as it is.
			if(souls.getAmount() < max)
				souls.setAmount(Math.min(souls.getAmount() + amount, max));
			return;
		}
		if(p.getInventory().firstEmpty() == -1){
			p.sendMessage(Main.cfg.getString("messages.fullinv"));
			return;
		}
		souls = new ItemStack(Material.valueOf(Main.cfg.getString("soul.item")), Math.min(amount, max));
		ItemMeta meta = souls.getItemMeta();
		meta.setDisplayName(Main.cfg.getString("soul.name"));
		List<String> lore = new ArrayList<>();
		for(String line : new String[]{"first", "second", "third", "forth", "fifth"})
			lore.add(Main.cfg.getString("soul.lore." + line + "line"));
		// Unset lore keys are dropped so the lore has no null lines.
		lore.removeIf(line -> line == null);
		meta.setLore(lore);
		souls.setItemMeta(meta);
		p.getInventory().addItem(souls);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		if(Main.addFirstLogin(e.getPlayer().getName()))
			addSouls(e.getPlayer(), Main.cfg.getInt("basic.startwith"));
	}

	//Souls keep the items at a cost; without them the items drop
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		ItemStack souls = getSouls(e.getEntity());
		if(souls == null)
			return;
		e.setKeepInventory(true);
		e.getDrops().clear();
		// E.g. with a cost of 2, a stack of 1 falls to -1 and is removed, so the next death drops
		// the items.
		souls.setAmount(souls.getAmount() - Main.cfg.getInt("basic.losesouls"));
		if(souls.getAmount() <= 0)
			e.getEntity().getInventory().remove(souls);
	}
}
