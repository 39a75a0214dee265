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
  public Account getAccount(OfflinePlayer player)
  {
    Account account = new Account(player);
    return account;
  }

  public void listAccounts(Player player)
  {
    HashMap map = new HashMap();

    Set set = EconomyAPI.getConfigManager().get().getConfigurationSection("Accounts").getKeys(false);
    Iterator iter = set.iterator();
    player.sendMessage(ChatColor.DARK_GREEN + "Player Accounts:");
    if (set.size() > (set.contains("IDCount") ? 1 : 0)) {
      while (iter.hasNext()) {
        String uuid = ((String)iter.next()).toString();
        // The ID counter shares the section with the account entries
        if (!uuid.equals("IDCount")) {
          try
          {
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(uuid));
            Account account = new Account(offlinePlayer);
            map.put(account.getUser().getUniqueId().toString(), Integer.valueOf(account.getAmount()));
            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + account.getID() + ChatColor.GRAY + "] " + ChatColor.GREEN + " " + offlinePlayer.getName() + ChatColor.GRAY + " - " + ChatColor.DARK_GREEN + ((Integer)map.get(offlinePlayer.getUniqueId().toString())).intValue());
          }
          catch (Exception localException) {
          }
        }
      }
    } else {
      player.sendMessage(ChatColor.GRAY + "No active player accounts...");
    }
  }

  public void listAccounts(CommandSender player) {
    HashMap map = new HashMap();

    Set set = EconomyAPI.getConfigManager().get().getConfigurationSection("Accounts").getKeys(false);
    Iterator iter = set.iterator();
    player.sendMessage(ChatColor.DARK_GREEN + "Player Accounts:");
    if (set.size() > (set.contains("IDCount") ? 1 : 0)) {
      while (iter.hasNext()) {
        String uuid = ((String)iter.next()).toString();
        if (!uuid.equals("IDCount")) {
          try
          {
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(uuid));
            Account account = new Account(offlinePlayer);
            map.put(account.getUser().getUniqueId().toString(), Integer.valueOf(account.getAmount()));
            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + account.getID() + ChatColor.GRAY + "] " + ChatColor.GREEN + " " + offlinePlayer.getName() + ChatColor.GRAY + " - " + ChatColor.DARK_GREEN + ((Integer)map.get(offlinePlayer.getUniqueId().toString())).intValue());
          }
          catch (Exception localException) {
          }
        }
      }
    } else {
      player.sendMessage(ChatColor.GRAY + "No active player accounts...");
    }
  }
}
