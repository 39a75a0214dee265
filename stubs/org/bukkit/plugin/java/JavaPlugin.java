// Stand-in for the Bukkit server (stubs/), not the real API: only what EconomyAPI calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, this can be constructed by any class loader.
 */
public abstract class JavaPlugin {

    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The command declared under that name in plugin.yml, or null. */
    public PluginCommand getCommand(String name) {
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        if (declared == null || !declared.containsKey(name)) {
            return null;
        }
        return commands.computeIfAbsent(name, n -> new PluginCommand());
    }

    public File getDataFolder() {
        return new File("plugins", (String) description.get("name"));
    }
}
