/*
 * Keeps the warps in one static in-memory list backed by warps.yml in the plugin's data folder.
 * loadWarps fills the list from the file, commands and signs use create, remove and search, and
 * saveWarps writes the whole list back.
 */
package com.ralbeto.signport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class WarpManager {
	private static final CustomYaml config;
	private static final List<Warp> warps;

	static {
		config = new CustomYaml(new File(Plugin.getInstance().getDataFolder(),
				"warps.yml"));
		warps = new ArrayList<Warp>();
	}

	public static void loadWarps() {
		FileConfiguration warpsConfig = config.getConfig();
		ConfigurationSection section = warpsConfig
				.getConfigurationSection("warps");

		// A missing "warps" section, as in a fresh file, is created and saved so that later loads
		// find it.
		if (section == null) {
			warpsConfig.createSection("warps");
			config.saveConfig();
			return;
		}

		for (String name : section.getKeys(false)) {
			Map<String, Object> map = section.getConfigurationSection(name)
					.getValues(false);
			System.out.println(map);
			Location loc = Plugin.deserializeToLoc(map);
			
			if(loc == null) {
				Plugin.info("could not load warp %s.", name);
				continue;
			}
			
			warps.add(new Warp(name, loc));
		}
	}

	public static void saveWarps() {
		// createSection replaces any existing "warps" section, so removed warps drop out of the
		// file; getConfig reloads first, so other keys in the file survive.
		ConfigurationSection section = config.getConfig().createSection("warps");

		for (Warp warp : warps) {
			section.createSection(warp.getName(),
					Plugin.serializeToMap(warp.getLocation()));
		}

		config.saveConfig();
	}

	public static void listWarps(Player player, int page) {
		int len = warps.size();
		// Ten warps per page: 25 warps give 3 pages and 20 give 2. With 0 warps max becomes 0 and
		// page is then forced to 1, so nothing is listed.
		int max = (len / 10) + 1;

		if (len % 10 == 0)
			max--;

		if (page > max)
			page = max;
		if (page < 1)
			page = 1;

		player.sendMessage(String
				.format(ChatColor.GREEN
						+ "--------[" + ChatColor.GOLD
						+ "Warps (%d/%d)" + ChatColor.GREEN + "]--------", 
						page, max));

		// Page 2 starts at index 10 and stops before 20, numbering the entries 11 to 20.
		int cntr = (page * 10) - 10;
		int stop = cntr + 10;
		
		for (; cntr < stop && cntr < len; cntr++) {
			Warp warp = warps.get(cntr);
			player.sendMessage(ChatColor.GOLD + String.format("%d. %s", cntr + 1, warp.getName()));
		}
	}

	public static boolean create(String name, Location loc) {
		for (Warp warp : warps) {
			if (warp.equals(name)) {
				return false;
			}
		}

		warps.add(new Warp(name, loc));
		return true;
	}

	public static boolean remove(String name) {
		for (int cntr = 0; cntr < warps.size(); cntr++) {
			Warp warp = warps.get(cntr);
			if (warp.equals(name)) {
				warps.remove(cntr);
				return true;
			}
		}

		return false;
	}

	public static Warp search(String name) {
		for (Warp warp : warps) {
			if (warp.equals(name)) {
				return warp;
			}
		}

		return null;
	}
}
