package com.ralbeto.signport.listeners;

import com.ralbeto.signport.Config;
import com.ralbeto.signport.Permission;
import com.ralbeto.signport.Plugin;
import com.ralbeto.signport.Warp;
import com.ralbeto.signport.WarpManager;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListener implements Listener {

	@EventHandler(ignoreCancelled = true)
	public void onBlockInteract(PlayerInteractEvent event) {
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		
		Block block = event.getClickedBlock();
		
		if(!Plugin.isSign(block)) return;
		
		Sign sign = (Sign)block.getState();
		Player player = event.getPlayer();
		String[] lines = sign.getLines();
	
		// Signs without the tag return without touching the event; a player who fails the
		// permission check has the event cancelled.
		if(!Config.getSignTag().equalsIgnoreCase(lines[0])) return;
		if(!Plugin.checkPermission(player, Permission.USE_SIGNPORT,
				"You do not have permission to use sign ports.")) {
			event.setCancelled(true);
			return;
		}
		
		Plugin.updateSign(sign);		
		// Lookup ignores case, so a sign reading "spawn" reaches a warp named "Spawn".
		Warp warp = WarpManager.search(lines[1]);
		
		if(warp == null) {
			Plugin.error(player, "This sign port is broken, contact an admin to fix it.");
			return;
		}
		
		if(!lines[2].equals("")) {
			double amount = 0;
			
			try {
				amount = Double.parseDouble(lines[2]);
			} catch(Exception ex) {
				Plugin.error(player, "Not a valid integer on line 3, contact an admin to fix it.");
				return;
			}
			
			Economy econ = Plugin.getEcon();
			
			// With no economy available, the price is skipped and the player still teleports.
			if(econ != null) {
				String name = player.getName();
				
				if(!econ.hasAccount(name)) {
					Plugin.error(player, "You do not have an account with this server's economy.");
					return;
				}
				
				// Account and balance are both checked before withdrawing, so a failed check takes
				// no money and does not teleport.
				if(!econ.has(name, amount)) {
					Plugin.error(player, "You do not have enough money.");
					return;
				}
				
				econ.withdrawPlayer(name, amount);
				Plugin.sendRaw(player, ChatColor.GRAY, 
						"%s has been widthdrawled from your account.", econ.format(amount));
			}
		}
		
		warp.warp(player);
		String mess = Config.getWarpMessage().replace("<warp>", warp.getName());
		Plugin.sendRaw(player, ChatColor.GRAY, mess);
		// Cancelling stops the click from also performing the block's normal interaction.
		event.setCancelled(true);
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onSignChange(SignChangeEvent event) {
		Block block = event.getBlock();
		
		if(!Plugin.isSign(block)) return;
		
		String[] lines = event.getLines();
		
		if(Config.getSignTag().equalsIgnoreCase(lines[0])) {
			Player player = event.getPlayer();
			
			if(!Plugin.checkPermission(player, Permission.CREATE_SIGNPORT,
					"You do not have permission to create sign ports.")) {
				event.setCancelled(true);
				return;
			}

			Plugin.updateLines(lines);
			Plugin.send(player, ChatColor.YELLOW, "Sign port created.");
		}
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent event) {
		Block block = event.getBlock();
		
		if(!Plugin.isSign(block)) return;
		
		Sign sign = (Sign)block.getState();
		
		if(!sign.getLine(0).equalsIgnoreCase(Config.getSignTag()))
			return;
		
		Player player = event.getPlayer();
		
		// Without the permission the break is cancelled and the sign stays; with it, the event is
		// left alone.
		if(!Plugin.checkPermission(player, Permission.REMOVE_SIGNPORT, 
				"You do not have permission to remove sign ports.")) {
			event.setCancelled(true);
			return;
		}
	}
}
