/*
 * Reads sign settings from the plugin's config.yml, reloading it from disk on every call so file
 * edits apply without a restart.
 */
package com.ralbeto.signport;

public class Config {
	private static final Plugin plugin = Plugin.getInstance();

	public static String getSignTag() {
		plugin.reloadConfig();
		return plugin.getConfig().getString("properties.sign-tag");
	}
	
	public static String getWarpMessage() {
		plugin.reloadConfig();
		return plugin.getConfig().getString("properties.warp-message");
	}

}
