// Stand-in for the Bukkit server (stubs/), not the real API: only what EconomyAPI calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<String, Object> values) {
        super(values);
    }

    /** The file's contents; empty when the file is missing, empty or unreadable. */
    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> values = null;
        if (file.exists()) {
            try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
                values = new Yaml().load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new YamlConfiguration(values == null ? new LinkedHashMap<>() : values);
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Bukkit's save creates missing parent folders first; this stub does not, so a missing
        // data folder makes the write throw.
        try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, out);
        }
    }
}
