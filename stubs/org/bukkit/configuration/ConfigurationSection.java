// Stand-in for the server API's ConfigurationSection: a map whose nested maps are sections, read by
// dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0)
			return values.get(path);
		ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
		return section == null ? null : section.get(path.substring(dot + 1));
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	/**
	 * deep is ignored; with true, Bukkit also lists nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public Map<String, Object> getValues(boolean deep) {
		return new LinkedHashMap<String, Object>(values);
	}

	public ConfigurationSection createSection(String path) {
		return createSection(path, new LinkedHashMap<String, Object>());
	}

	public ConfigurationSection createSection(String path, Map<String, Object> map) {
		Map<String, Object> section = new LinkedHashMap<String, Object>(map);
		// A dotted path stays one key; Bukkit nests it.
		values.put(path, section);
		return new ConfigurationSection(section);
	}
}
