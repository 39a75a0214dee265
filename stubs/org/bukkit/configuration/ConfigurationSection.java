// Stand-in for the Bukkit server (stubs/), not the real API: only what EconomyAPI calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {

    protected final Map<String, Object> values;

    protected ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    /** Sets the value at a path; each dot in it goes one section deeper, making the sections missing. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            // A null value is stored under its key here, whereas Bukkit removes the key.
            values.put(path, value);
            return;
        }
        Object child = values.get(path.substring(0, dot));
        if (!(child instanceof Map)) {
            child = new LinkedHashMap<String, Object>();
            values.put(path.substring(0, dot), child);
        }
        new ConfigurationSection((Map<String, Object>) child).set(path.substring(dot + 1), value);
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<String, Object>) value).get(key);
        }
        return value;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    /** The keys of this section itself; the deep listing is not kept by this stand-in. */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }
}
