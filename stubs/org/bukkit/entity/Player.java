// Stand-in for the Bukkit server (stubs/), not the real API: only what EconomyAPI calls.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/** A player who has joined; players do not leave this host before it stops. */
public class Player extends OfflinePlayer implements CommandSender {

    public Player(UUID id, String name) {
        super(id, name);
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + ChatColor.stripColor(message));
    }
}
