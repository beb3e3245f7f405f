/*
 * Wraps one YAML file. getConfig reloads it from disk on every call, and saveConfig writes
 * whichever FileConfiguration was last loaded, together with any edits made to it since.
 */
package com.ralbeto.signport;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CustomYaml {
	private FileConfiguration config;
	private final File file;

	public CustomYaml(String path) {
		this(new File(path));
	}
	
	public CustomYaml(File file) {
		this.file = file;
	}
	
	public File getFile() {
		return file;
	}
	
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public FileConfiguration getConfig() {
		reloadConfig();
		return config;
	}
	
	public void saveConfig() {
		try {
			config.save(file);
		} catch(IOException ex) {
			Plugin.info("failed to save " + file);
		}
	}
	
	/**
	 * Copies the bundled resource with the same file name into the data folder, without
	 * overwriting an existing copy.
	 */
	public void saveDefaultConfig() {
		Plugin.getInstance().saveResource(file.getName(), false);
	}
}
