/*
 * Pairs a warp name with the Location it teleports to.
 */
package com.ralbeto.signport;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Warp {
	private final String name;
	private final Location location;

	public Warp(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	/**
	 * These overload rather than override Object.equals and compare names ignoring case;
	 * WarpManager relies on them for duplicate checks, removal and lookup.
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
		return location;
	}
	
	public void warp(Player player) {
		player.teleport(location);
	}
}
