/*
 * Wraps one player's balance, stored in the plugin configuration under Accounts.<uuid>.money,
 * together with a numeric id under Accounts.<uuid>.id and a shared Accounts.IDCount counter. The
 * two-argument constructor registers a new entry, and the one-argument one loads an existing one.
 * Each balance method checks registration first and saves the configuration after every write.
 */
package fuji.ecoapi.economy;

import fuji.ecoapi.main.EconomyAPI;

import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class Account
{
  OfflinePlayer player;
  int amount;
  int id;

  /**
   * Registers op only if its UUID is not yet a key. The new id is the current IDCount, and the
   * counter is then bumped, so with IDCount at 3 the account gets id 3 and IDCount becomes 4. For
   * an already registered UUID nothing is written, and player, amount and id keep their defaults
   * of null, 0 and 0.
   */
  public Account(OfflinePlayer op, int startingAmount)
  {
    if (!hasRegistered(op)) {
      EconomyAPI.getConfigManager().get().set("Accounts." + op.getUniqueId().toString() + ".money", startingAmount);
      EconomyAPI.getConfigManager().get().set("Accounts." + op.getUniqueId().toString() + ".id", EconomyAPI.getConfigManager().get().getInt("Accounts.IDCount"));
      this.id = EconomyAPI.getConfigManager().get().getInt("Accounts." + op.getUniqueId().toString() + ".id");
      EconomyAPI.getConfigManager().get().set("Accounts.IDCount", EconomyAPI.getConfigManager().get().getInt("Accounts.IDCount") + 1);
      EconomyAPI.getConfigManager().save();

      this.player = op;
      this.amount = startingAmount;
    }
  }

  /**
   * Loads without checking registration, so missing keys read as 0 through getInt's default.
   */
  public Account(OfflinePlayer player)
  {
    this.player = player;
    this.amount = EconomyAPI.getConfigManager().get().getInt("Accounts." + player.getUniqueId().toString() + ".money");
    this.id = EconomyAPI.getConfigManager().get().getInt("Accounts." + player.getUniqueId().toString() + ".id");
  }

  public int getID()
  {
    return this.id;
  }

  public void setAmount(int amount) {
    if (hasRegistered(this.player)) {
      EconomyAPI.getConfigManager().get().set("Accounts." + this.player.getUniqueId().toString() + ".money", amount);
      EconomyAPI.getConfigManager().save();

      this.amount = amount;
    }
  }

  /**
   * Reads the saved value on every call rather than the amount field, which add, subtract and
   * reset do not update.
   */
  public int getAmount()
  {
    if (hasRegistered(this.player)) {
      return EconomyAPI.getConfigManager().get().getInt("Accounts." + this.player.getUniqueId().toString() + ".money");
    }
    return 0;
  }

  public void addAmount(int amount)
  {
    if (hasRegistered(this.player)) {
      EconomyAPI.getConfigManager().get().set("Accounts." + this.player.getUniqueId().toString() + ".money", EconomyAPI.getConfigManager().get().getInt("Accounts." + this.player.getUniqueId().toString() + ".money") + amount);
      EconomyAPI.getConfigManager().save();
    }
  }

  public void subtractAmount(int amount)
  {
    if (hasRegistered(this.player)) {
      EconomyAPI.getConfigManager().get().set("Accounts." + this.player.getUniqueId().toString() + ".money", EconomyAPI.getConfigManager().get().getInt("Accounts." + this.player.getUniqueId().toString() + ".money") - amount);
      EconomyAPI.getConfigManager().save();
    }
  }

  public void resetAmount()
  {
    if (hasRegistered(this.player)) {
      EconomyAPI.getConfigManager().get().set("Accounts." + this.player.getUniqueId().toString() + ".money", 0);
      EconomyAPI.getConfigManager().save();
    }
  }

  /**
   * Scans the direct keys under Accounts one by one; the IDCount key never matches because it is
   * not a UUID string.
   */
  public boolean hasRegistered(OfflinePlayer player)
  {
    // A missing "Accounts" section counts as not registered
    try
    {
      Set<String> set = EconomyAPI.getConfigManager().get().getConfigurationSection("Accounts").getKeys(false);
      Iterator<String> iter = set.iterator();
      while (iter.hasNext()) {
        String uuid = iter.next();
        if (uuid.equals(player.getUniqueId().toString())) {
          return true;
        }
      }
    } catch (Exception e) {
      return false;
    }
    return false;
  }

  public OfflinePlayer getUser()
  {
    return this.player;
  }

  public UUID getUserUUID() {
    return this.player.getUniqueId();
  }

  public String getUserName() {
    return this.player.getName();
  }
}
