// Stand-in for the Bukkit server (stubs/), not the real API: only what EconomyAPI calls.
package org.bukkit.command;

/**
 * Empty here, while Bukkit's Command holds a name, aliases and usage.
 */
public class Command {
}
