/*
 * Handles the plugin's chat command for players. The first argument picks a subcommand: create,
 * remove, list, setup, or help when it is empty or "?". Each subcommand is gated by its own
 * Permission. Create and remove rebuild the warp name from the remaining arguments, change
 * WarpManager's shared warp list, and then persist it with saveWarps. List pages through that
 * list, while setup and help only print text.
 */
package com.ralbeto.signport;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders are turned away, since each subcommand needs a Player for permission
		// checks and, for create, a location.
		if(!(sender instanceof Player)) {
			sender.sendMessage("In game use only.");
			return false;
		}
		
		onCommand((Player)sender, cmd, args);
		return false;
	}
	
	private void onCommand(Player player, Command cmd, String[] args) {
		// Subcommand names are matched case-sensitively, so "Create" falls through to the
		// not-recognized error.
		if(args.length == 0 || args[0].equals("?")) {
			if(!Plugin.checkPermission(player, Permission.HELP)) return;
			help(player, cmd);
			return;
		}
		
		if(args[0].equals("create")) {
			if(!Plugin.checkPermission(player, Permission.CREATE)) return;
			
			if(args.length == 1) {
				Plugin.send(player, ChatColor.GOLD, "/%s create <name>", cmd.getLabel());
				return;
			}

			String name = "";
			
			// Joins args[1..] with single spaces, so "/<label> create Old Town" gives the name
			// "Old Town".
			for(int cntr = 1; cntr < args.length; cntr++) {
				name += args[cntr];
				if(cntr != args.length - 1)
					name += " ";
			}

			// Only letters and spaces pass, so "Town2" or "a-b" is refused before the warp list is
			// touched.
			for(char c : name.toCharArray()) {
				if(!(Character.isLetter(c) || c == ' ')) {
					Plugin.error(player, "Name cannot contain special characters.");
					return;
				}
			}
			
			// create returns false on a name clash that ignores case; the file is written only
			// after a successful change.
			if(WarpManager.create(name, player.getLocation())) {
				Plugin.send(player, ChatColor.YELLOW, "'%s' was created.", name);
				WarpManager.saveWarps();
			} else {
				Plugin.error(player, "'%s' already exists.", name);
			}
		} else if(args[0].equals("remove")) {
			if(!Plugin.checkPermission(player, Permission.REMOVE)) return;

			if(args.length == 1) {
				Plugin.send(player, ChatColor.GOLD, "/%s remove <name>", cmd.getLabel());
				return;
			}

			String name = "";
			
			for(int cntr = 1; cntr < args.length; cntr++) {
				name += args[cntr];
				if(cntr != args.length - 1)
					name += " ";
			}

			// Matching ignores case here too, so "old town" removes a warp stored as "Old Town".
			if(WarpManager.remove(name)) {
				Plugin.send(player, ChatColor.YELLOW, "'%s' was removed.", name);
				WarpManager.saveWarps();
			} else {
				Plugin.error(player, "'%s' does not exist.", name);
			}
		} else if(args[0].equals("list")) {
			if(!Plugin.checkPermission(player, Permission.LIST)) return;
			int page = 1;
			
			if(args.length > 1) {
				try {
					// If parsing fails, the error is shown but page stays 1 and the listing still
					// runs; listWarps clamps out-of-range pages.
					page = Integer.parseInt(args[1]);
				} catch(Exception ex) {
					Plugin.error(player, "'%s' is not a valid integer", args[1]);
				}
			} 
			
			WarpManager.listWarps(player, page);
		} else if(args[0].equals("setup")) {
			if(!Plugin.checkPermission(player, Permission.SETUP)) return;
			
			Plugin.sendRaw(player, ChatColor.GOLD, 
					"Line 1: '%s' - the tag required at top of the sign.", Config.getSignTag());
			Plugin.sendRaw(player, ChatColor.GOLD, 
					"Line 2: <warp name> - the name of the warp.");
			Plugin.sendRaw(player, ChatColor.GOLD,
					"Line 3: <money> - (OPTIONAL) the money that the players will be charged when using this warp.");
			Plugin.sendRaw(player, ChatColor.GOLD,
					"Line 4: whatever you want.");
		} else {
			Plugin.error(player, "'%s' was not recognized.", args[0]);
		}
	}
	
	/**
	 * Prints a header with the plugin's name, then a usage line only for each subcommand the
	 * player passes the permission check for.
	 */
	private void help(Player player, Command cmd) {
		Plugin.sendRaw(player, ChatColor.GREEN, "------- %s%s%s commands %s%s-------",
				ChatColor.ITALIC, ChatColor.BOLD, 
				Plugin.getInstance().getName(), 
				ChatColor.RESET, ChatColor.GREEN);
		if(Plugin.checkPermission(player, Permission.CREATE))
			Plugin.sendRaw(player, ChatColor.GOLD, "/%s create <name> - create a warp", cmd.getLabel());
		if(Plugin.checkPermission(player, Permission.REMOVE))
			Plugin.sendRaw(player, ChatColor.GOLD, "/%s remove <name> - remove a warp", cmd.getLabel());
		if(Plugin.checkPermission(player, Permission.LIST))
			Plugin.sendRaw(player, ChatColor.GOLD, "/%s list <page> - list warps", cmd.getLabel());
		if(Plugin.checkPermission(player, Permission.SETUP))
			Plugin.sendRaw(player, ChatColor.GOLD, "/%s setup - shows how to setup a sign port", cmd.getLabel());		
	}
}
