/*
 * Loads accounts from the configuration and prints each stored one to a recipient as an "[id] name
 * - balance" line. The two listAccounts overloads have identical bodies. Java picks one by the
 * argument's static type, so a Player variable gets the first and any other CommandSender gets the
 * second.
 */
package fuji.ecoapi.economy;

import fuji.ecoapi.main.EconomyAPI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Economy
{
  /**
   * Returns a freshly loaded Account for any player, registered or not, so callers check
   * hasRegistered before relying on it.
   */
  public Account getAccount(OfflinePlayer player)
  {
    return new Account(player);
  }

  public void listAccounts(Player player)
  {
    HashMap<String, Integer> map = new HashMap<>();

    Set<String> set = EconomyAPI.getConfigManager().get().getConfigurationSection("Accounts").getKeys(false);
    Iterator<String> iter = set.iterator();
    player.sendMessage(ChatColor.DARK_GREEN + "Player Accounts:");
    // Requires at least one key besides the counter. The keys {IDCount} give 1 > 1, which is
    // false, so the empty message is sent, while {IDCount, one uuid} give 2 > 1.
    if (set.size() > (set.contains("IDCount") ? 1 : 0)) {
      while (iter.hasNext()) {
        String uuid = iter.next();
        // The ID counter shares the section with the account entries
        if (!uuid.equals("IDCount")) {
          try
          {
            // A key that is not a valid UUID makes fromString throw, and the empty catch skips
            // that entry without a message.
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(uuid));
            Account account = new Account(offlinePlayer);
            // The map holds this balance only long enough for the line below to read it back under
            // the same UUID string.
            map.put(account.getUser().getUniqueId().toString(), account.getAmount());
            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + account.getID() + ChatColor.GRAY + "] " + ChatColor.GREEN + " " + offlinePlayer.getName() + ChatColor.GRAY + " - " + ChatColor.DARK_GREEN + map.get(offlinePlayer.getUniqueId().toString()));
          }
          catch (Exception e) {
          }
        }
      }
    } else {
      player.sendMessage(ChatColor.GRAY + "No active player accounts...");
    }
  }

  public void listAccounts(CommandSender player) {
    HashMap<String, Integer> map = new HashMap<>();

    Set<String> set = EconomyAPI.getConfigManager().get().getConfigurationSection("Accounts").getKeys(false);
    Iterator<String> iter = set.iterator();
    player.sendMessage(ChatColor.DARK_GREEN + "Player Accounts:");
    if (set.size() > (set.contains("IDCount") ? 1 : 0)) {
      while (iter.hasNext()) {
        String uuid = iter.next();
        if (!uuid.equals("IDCount")) {
          try
          {
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(uuid));
            Account account = new Account(offlinePlayer);
            map.put(account.getUser().getUniqueId().toString(), account.getAmount());
            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + account.getID() + ChatColor.GRAY + "] " + ChatColor.GREEN + " " + offlinePlayer.getName() + ChatColor.GRAY + " - " + ChatColor.DARK_GREEN + map.get(offlinePlayer.getUniqueId().toString()));
          }
          catch (Exception e) {
          }
        }
      }
    } else {
      player.sendMessage(ChatColor.GRAY + "No active player accounts...");
    }
  }
}
