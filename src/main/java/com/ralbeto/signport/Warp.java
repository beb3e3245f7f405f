package com.ralbeto.signport;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Warp names compare case-insensitively, so "Home" and "home" count as the same warp.
 */
public class Warp {
	private final String name;
	private final Location warp;

	public Warp(String name, Location warp) {
		this.name = name;
		this.warp = warp;
	}

	/**
	 * These overload rather than override Object.equals, so collections and hash lookups don't use
	 * them.
	 */
	public boolean equals(Warp warp) {
		return this.name.equalsIgnoreCase(warp.name);
	}

	public boolean equals(String name) {
		return this.name.equalsIgnoreCase(name);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return this.warp;
	}
	
	public void warp(Player player) {
		player.teleport(warp);
	}
}
