/*
 * Keeps accounts.yml in the plugin's data folder and holds its parsed YAML in memory. The
 * constructor loads it, get() hands out that tree for edits, and save() writes it back. load()
 * replaces the tree, so changes not yet saved are dropped. Failures in create and save are
 * printed, not thrown.
 */
package fuji.ecoapi.filemanagment;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

    private final File file;
    private FileConfiguration config;

    public ConfigManager(JavaPlugin plugin) {
        file = new File(plugin.getDataFolder(), "accounts.yml");
        // Loading a file that does not exist yet gives an empty configuration, so create() need
        // not run first.
        load();
    }

    public File getfile() {
        return file;
    }

    /**
     * Makes the data folder and the empty accounts file.
     */
    public void create() {
        try {
            file.getParentFile().mkdirs();
            // createNewFile leaves an existing file and its contents as they are.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public FileConfiguration get() {
        return config;
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load() {
        config = YamlConfiguration.loadConfiguration(file);
    }
}
