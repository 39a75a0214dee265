// Stand-in for the Bukkit server (stubs/), not the real API: only what EconomyAPI calls.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
