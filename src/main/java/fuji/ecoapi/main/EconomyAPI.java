/*
 * Bukkit plugin entry point that, on enable, builds a shared config manager and economy, registers
 * the account command, and creates the config file with an account ID counter of zero if it is
 * missing.
 */
package fuji.ecoapi.main;

import fuji.ecoapi.commands.AccountCMD;
import fuji.ecoapi.economy.Economy;
import fuji.ecoapi.filemanagment.ConfigManager;

import org.bukkit.plugin.java.JavaPlugin;

public class EconomyAPI extends JavaPlugin {

    /**
     * Static so other classes reach it through the getters; it stays null until onEnable runs.
     */
    static ConfigManager configManager;
    static Economy economy;

    @Override
    public void onEnable() {

        configManager = new ConfigManager(this);
        economy = new Economy();

        getCommand("account").setExecutor(new AccountCMD());

        if (!getConfigManager().getfile().exists()){
            getConfigManager().create();

            getConfigManager().get().set("Accounts.IDCount", 0);

            getConfigManager().save();
        }

        getConfigManager().load(); // Reload the file
    }

    @Override
    public void onDisable() {
        getConfigManager().load(); // Reload the file
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }
    public static Economy getEconomy(){ return  economy; }
}
