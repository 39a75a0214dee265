// Stand-in for the Bukkit server (stubs/), not the real API: only what EconomyAPI calls,
// and a console host that starts the plug-in named in plugin.yml, as a server would.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    /** Names seen, by UUID, kept in the server folder as a server's user cache. */
    private static final File USER_CACHE = new File("usercache.yml");
    private static final Map<String, String> names = new HashMap<>();
    private static final Map<String, Player> online = new HashMap<>();

    private Bukkit() {
    }

    /** The online player of that name, else an offline player with the UUID an offline-mode server gives. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        Player player = online.get(name);
        if (player != null) {
            return player;
        }
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        if (!name.equals(names.put(id.toString(), name))) {
            try (Writer out = new FileWriter(USER_CACHE, StandardCharsets.UTF_8)) {
                new Yaml().dump(names, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new OfflinePlayer(id, name);
    }

    public static OfflinePlayer getOfflinePlayer(UUID id) {
        String name = names.get(id.toString());
        return name == null ? new OfflinePlayer(id, null) : getOfflinePlayer(name);
    }

    /**
     * Enables the plug-in, then reads the console: "join <name>" brings a player online, "stop" or the end of
     * input disables the plug-in, and any other line is "<command> <args...>" run by the console.
     */
    public static void main(String[] args) throws Exception {
        // Unlike Bukkit, whose class has no main, this one hosts a server run. Clearing the static
        // maps lets one JVM start it again.
        online.clear();
        names.clear();
        if (USER_CACHE.exists()) {
            try (Reader in = new FileReader(USER_CACHE, StandardCharsets.UTF_8)) {
                Map<String, String> cached = new Yaml().load(in);
                if (cached != null) {
                    names.putAll(cached);
                }
            }
        }
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        CommandSender console = new CommandSender() {
            public void sendMessage(String message) {
                System.out.println(ChatColor.stripColor(message));
            }

            public String getName() {
                return "CONSOLE";
            }
        };
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("join") && words.length == 2) {
                online.put(words[1], new Player(getOfflinePlayer(words[1]).getUniqueId(), words[1]));
                System.out.println(words[1] + " joined the game");
                continue;
            }
            // Commands are looked up by exact name here. A Bukkit server also lowercases the label
            // and matches aliases.
            PluginCommand command = plugin.getCommand(words[0]);
            if (command == null) {
                System.out.println("Unknown command");
                continue;
            }
            try {
                command.execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
            } catch (RuntimeException e) {
                System.out.println("An internal error occurred while attempting to perform this command: " + e);
            }
        }
        plugin.onDisable();
    }
}
