/*
 * Handles the /account command by branching on the argument count first and the subcommand name
 * second. Short forms only tell the sender what is missing. Full forms look the target up by name,
 * load its stored account through the economy singleton, stop unless that UUID is registered,
 * apply the change, and then notify the sender and, if online, the target. Every path returns
 * true, so the server never prints the command's registered usage text.
 */
package fuji.ecoapi.commands;

import fuji.ecoapi.economy.Account;
import fuji.ecoapi.main.EconomyAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AccountCMD
  implements CommandExecutor
{
  /**
   * Subcommand names match case-insensitively. The sender is used only as a message recipient and
   * for its name, so any CommandSender, not just a player, can run it.
   */
  public boolean onCommand(CommandSender player, Command cmd, String label, String[] args)
  {
    // With no arguments, only the help list is sent.
    if (args.length == 0)
    {
      player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "EconomyAPI Command List:");
      player.sendMessage(ChatColor.GOLD + "/account create <playername> <starterAmount>");
      player.sendMessage(ChatColor.GOLD + "/account list");
      player.sendMessage(ChatColor.GOLD + "/account set <playername> <amount>");
      player.sendMessage(ChatColor.GOLD + "/account add <playername> <amount>");
      player.sendMessage(ChatColor.GOLD + "/account subtract <playername> <amount>");
      player.sendMessage(ChatColor.GOLD + "/account reset");
    }
    else if (args.length == 1)
    {
      if (args[0].equalsIgnoreCase("create"))
      {
        player.sendMessage(ChatColor.RED + "Please specify the " + ChatColor.BOLD + "playername and the starting amount.");
      }
      else if (args[0].equalsIgnoreCase("list"))
      {
        // The static type of player here is CommandSender, so this calls the CommandSender
        // overload of listAccounts, not the Player one.
        EconomyAPI.getEconomy().listAccounts(player);
      }
      else if (args[0].equalsIgnoreCase("set"))
      {
        player.sendMessage(ChatColor.RED + "Please specify the " + ChatColor.BOLD + "playername and the amount.");
      }
      else if (args[0].equalsIgnoreCase("add"))
      {
        player.sendMessage(ChatColor.RED + "Please specify the " + ChatColor.BOLD + "playername and the amount.");
      }
      else if (args[0].equalsIgnoreCase("subtract"))
      {
        player.sendMessage(ChatColor.RED + "Please specify the " + ChatColor.BOLD + "playername and the amount.");
      }
      else if (args[0].equalsIgnoreCase("reset"))
      {
        player.sendMessage(ChatColor.RED + "Please specify the " + ChatColor.BOLD + "playername.");
      }
      else
      {
        player.sendMessage(ChatColor.RED + "Unknown arguments.");
      }
    }
    else if (args.length == 2)
    {
      if (args[0].equalsIgnoreCase("create"))
      {
        player.sendMessage(ChatColor.RED + "Please specify the " + ChatColor.BOLD + "starting amount.");
      }
      else if (args[0].equalsIgnoreCase("set"))
      {
        player.sendMessage(ChatColor.RED + "Please specify the " + ChatColor.BOLD + "amount.");
      }
      else if (args[0].equalsIgnoreCase("add"))
      {
        player.sendMessage(ChatColor.RED + "Please specify an " + ChatColor.BOLD + "amount.");
      }
      else if (args[0].equalsIgnoreCase("subtract"))
      {
        player.sendMessage(ChatColor.RED + "Please specify an " + ChatColor.BOLD + "amount.");
      }
      else if (args[0].equalsIgnoreCase("reset"))
      {
        // Looking up by name gives an OfflinePlayer even for a name that has never joined, so what
        // stops the command is a missing account, not an unknown name.
        OfflinePlayer op = Bukkit.getOfflinePlayer(args[1]);
        // getAccount always builds an Account and reads 0 for missing money and id, so
        // registration has to be checked separately.
        Account account = EconomyAPI.getEconomy().getAccount(op);
        if (!account.hasRegistered(op)) {
          player.sendMessage(ChatColor.RED + op.getName() + " has no account.");
          return true;
        }
        // Only the stored balance goes to 0; the id entry and the account key stay in place.
        account.resetAmount();

        if (op.isOnline()) {
          ((CommandSender) op).sendMessage(ChatColor.RED + "Your account has been reset.");
        }
        player.sendMessage(ChatColor.GREEN + "Account reset successfully.");
      }
      else {
        player.sendMessage(ChatColor.RED + "Unknown arguments.");
      }
    }
    else if (args.length == 3) {
      // Three arguments are the full forms. With three arguments, list, reset or an unknown word
      // falls through to the final return with no reply, and so does any call with four or more
      // arguments.
      if (args[0].equalsIgnoreCase("create"))
      {
        OfflinePlayer op = Bukkit.getOfflinePlayer(args[1]);
        // Parsing happens before any check. A non-numeric or out-of-int-range amount makes
        // parseInt throw NumberFormatException, which nothing here catches. Negative values parse
        // and are used as given.
        int startingAmount = Integer.parseInt(args[2]);

        // Registration is checked here because the Account constructor silently writes nothing for
        // an existing UUID, which leaves no sign of that case afterwards.
        if (EconomyAPI.getEconomy().getAccount(op).hasRegistered(op)) {
          player.sendMessage(ChatColor.RED + op.getName() + " already has an account.");
          return true;
        }
        // The constructor itself writes and saves the new entry, and the object is not kept.
        new Account(op, startingAmount);

        if (op.isOnline()) {
          ((CommandSender) op).sendMessage(ChatColor.GREEN + "Your account has been created by " + player.getName() + ".  Your starting balance is: " + startingAmount);
        }
        player.sendMessage(ChatColor.GREEN + "Successfully created an account for " + op.getName() + ".");
      }
      else if (args[0].equalsIgnoreCase("set"))
      {
        OfflinePlayer op = Bukkit.getOfflinePlayer(args[1]);
        int amount = Integer.parseInt(args[2]);

        Account account = EconomyAPI.getEconomy().getAccount(op);
        if (!account.hasRegistered(op)) {
          player.sendMessage(ChatColor.RED + op.getName() + " has no account.");
          return true;
        }
        // setAmount writes and saves the value as given, replacing whatever balance was there.
        account.setAmount(amount);

        if (op.isOnline()) {
          ((CommandSender) op).sendMessage(ChatColor.GREEN + "Your account has been set to " + amount + " by " + player.getName());
        }
        player.sendMessage(ChatColor.GREEN + "Successfully set the account amount to " + amount + " on " + op.getName() + "'s account.");
      }
      else if (args[0].equalsIgnoreCase("subtract"))
      {
        OfflinePlayer op = Bukkit.getOfflinePlayer(args[1]);
        int amount = Integer.parseInt(args[2]);

        Account account = EconomyAPI.getEconomy().getAccount(op);
        if (!account.hasRegistered(op)) {
          player.sendMessage(ChatColor.RED + op.getName() + " has no account.");
          return true;
        }
        // Subtraction has no floor, so a balance of 50 minus 80 stores -30.
        account.subtractAmount(amount);

        if (op.isOnline()) {
          ((CommandSender) op).sendMessage(ChatColor.GREEN + "Your account has had " + amount + " subtracted from it.");
        }
        player.sendMessage(ChatColor.GREEN + "Change sucessful.");
      }
      else if (args[0].equalsIgnoreCase("add"))
      {
        OfflinePlayer op = Bukkit.getOfflinePlayer(args[1]);
        int amount = Integer.parseInt(args[2]);

        Account account = EconomyAPI.getEconomy().getAccount(op);
        if (!account.hasRegistered(op)) {
          player.sendMessage(ChatColor.RED + op.getName() + " has no account.");
          return true;
        }
        // The stored balance is read and rewritten in one step; for example, 120 plus 30 saves
        // 150.
        account.addAmount(amount);

        if (op.isOnline()) {
          ((CommandSender) op).sendMessage(ChatColor.GREEN + "Your account has had " + amount + " added to it.");
        }
        player.sendMessage(ChatColor.GREEN + "Change sucessful.");
      }
    }
    return true;
  }
}
