/*
 * Starts the plug-in and holds the static helpers its other classes share. onEnable stores the
 * running instance, copies the default config, looks up an economy provider, hands the signport
 * command to Commands, registers SignListener and loads the saved warps. Every helper below reads
 * the stored instance or economy, so none may run before onEnable. The helpers prefix and colour
 * player messages, check permissions, stamp the configured tag onto sign lines, and turn a
 * Location into a flat map and back for saving.
 */
package com.ralbeto.signport;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ralbeto.signport.listeners.SignListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {
	private static Plugin instance;
	private static Economy econ;

	@Override
	public void onEnable() {
		// First, since Config and WarpManager read the instance in their static initialisers.
		instance = this;
		saveDefaultConfig();
		// Null when the server offers no economy; priced signs are then free.
		econ = getServer().getServicesManager().load(Economy.class);
		getCommand("signport").setExecutor(new Commands());
		getServer().getPluginManager().registerEvents(new SignListener(), this);
		WarpManager.loadWarps();
	}

	public static Plugin getInstance() {
		return instance;
	}

	public static Economy getEcon() {
		return econ;
	}

	public static void info(String format, Object... args) {
		instance.getLogger().info(String.format(format, args));
	}

	public static void sendRaw(Player player, ChatColor color, String format, Object... args) {
		player.sendMessage(color + String.format(format, args));
	}

	public static void send(Player player, ChatColor color, String format, Object... args) {
		// For example, send(player, GREEN, "'%s' was created.", "home") sends the green colour
		// code followed by "[SignPort] 'home' was created.".
		sendRaw(player, color, "[" + instance.getName() + "] " + format, args);
	}

	public static void error(Player player, String format, Object... args) {
		send(player, ChatColor.RED, format, args);
	}

	public static boolean checkPermission(Player player, Permission permission) {
		return player.hasPermission(permission.getPermission());
	}

	public static boolean checkPermission(Player player, Permission permission, String message) {
		boolean allowed = checkPermission(player, permission);
		if(!allowed)
			error(player, message);
		return allowed;
	}

	public static boolean isSign(Block block) {
		return block != null && block.getState() instanceof Sign;
	}

	// Line 1 becomes the tag as config.yml spells it; the array is changed in place.
	public static void updateLines(String[] lines) {
		lines[0] = Config.getSignTag();
	}

	public static void updateSign(Sign sign) {
		updateLines(sign.getLines());
		sign.update();
	}

	public static Map<String, Object> serializeToMap(Location loc) {
		// LinkedHashMap keeps insertion order, so a saved warp lists world, x, y, z, yaw and pitch
		// in that order.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("world", loc.getWorld().getName());
		map.put("x", loc.getX());
		map.put("y", loc.getY());
		map.put("z", loc.getZ());
		map.put("yaw", loc.getYaw());
		map.put("pitch", loc.getPitch());
		return map;
	}

	// Null when the world isn't loaded or a value is missing.
	public static Location deserializeToLoc(Map<String, Object> map) {
		// A missing world key becomes the text "null" instead of throwing, and any name getWorld
		// does not know ends the method with null.
		World world = instance.getServer().getWorld(String.valueOf(map.get("world")));
		if(world == null)
			return null;

		double[] values = new double[5];
		String[] keys = {"x", "y", "z", "yaw", "pitch"};

		// Keys are read as x, y, z, yaw, pitch, so values[3] and values[4] become yaw and pitch; a
		// YAML value such as 1 loads as an Integer and 1.5 as a Double, which is why the check is
		// for Number rather than Double.
		for(int cntr = 0; cntr < keys.length; cntr++) {
			Object value = map.get(keys[cntr]);
			if(!(value instanceof Number))
				return null;
			values[cntr] = ((Number)value).doubleValue();
		}

		return new Location(world, values[0], values[1], values[2], (float)values[3], (float)values[4]);
	}
}
