// Stand-in for the server API's YamlConfiguration: reads a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	// A missing file loads empty.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (!file.exists())
			return config;
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> data = new Yaml().load(reader);
			if (data != null)
				config.values = data;
		} catch (IOException ex) {
			// Bukkit logs read errors; this throws.
			throw new UncheckedIOException(ex);
		}
		return config;
	}
}
