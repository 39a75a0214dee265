/*
 * Tests the plugin end to end by running the stub server's main with console lines fed through
 * System.in. It captures System.out and checks the printed messages and the accounts.yml written
 * under plugins/EconomyAPI. Each server() call is a full start and stop, so several calls in a row
 * test what outlasts a restart. stored() reads the saved file back, keying each account by the
 * UUID its player name gives.
 */
package fuji.ecoapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import fuji.ecoapi.economy.Economy;
import fuji.ecoapi.main.EconomyAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AccountCommandTest {

    private static final File DATA = new File("plugins/EconomyAPI/accounts.yml");

    @BeforeEach
    void newServerFolder() {
        // Surefire runs the tests in target/server: never clear a server folder of the user's.
        assertTrue(new File("").getAbsolutePath().endsWith("target" + File.separator + "server"));
        // usercache.yml keeps player names by UUID across server runs, so both files go to make
        // each test a first start.
        DATA.delete();
        new File("usercache.yml").delete();
    }

    /** Starts the server, types the lines at its console, stops it and returns what it printed. */
    private static String server(String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stub reads lines until input ends, and like "stop" that disables the plugin, so
        // every call returns even without a "stop" line.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            Bukkit.main(new String[0]);
        } finally {
            // Restored in finally so an exception from main cannot leave later tests reading the
            // byte stream or writing into it.
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString();
    }

    private static int stored(String name, String key) {
        FileConfiguration data = YamlConfiguration.loadConfiguration(DATA);
        // getOfflinePlayer gives the same name-derived UUID the plugin stored under; a missing key
        // reads as 0.
        return data.getInt("Accounts." + Bukkit.getOfflinePlayer(name).getUniqueId() + "." + key);
    }

    @Test
    void firstStartWritesTheCounterAndARestartKeepsIt() throws Exception {
        server();
        // A start with no commands still writes the account counter, beginning at 0.
        assertEquals("Accounts:\n  IDCount: 0\n", Files.readString(DATA.toPath()));
        server("account create player1 10");
        server("account create player2 20");
        // player2 is created in a later run than player1 yet gets id 1, so the counter was
        // reloaded rather than reset to 0.
        assertEquals(1, stored("player2", "id"));
    }

    @Test
    void noArgumentsListsTheCommands() throws Exception {
        assertTrue(server("account").contains("/account subtract <playername> <amount>"));
    }

    @Test
    void createGivesIdsAndStartingBalancesAndTellsAnOnlinePlayer() throws Exception {
        // Only player1 joined, so only they get the "[player1]" chat line; player2 is offline and
        // gets only the console confirmation. Ids follow creation order: 0, then 1.
        String out = server("join player1", "account create player1 100", "account create player2 50");
        assertTrue(out.contains("[player1] Your account has been created by CONSOLE.  Your starting balance is: 100"));
        assertTrue(out.contains("Successfully created an account for player2."));
        assertEquals(List.of(0, 100, 1, 50),
                List.of(stored("player1", "id"), stored("player1", "money"), stored("player2", "id"), stored("player2", "money")));
    }

    @Test
    void createOfARegisteredPlayerKeepsItsAccountAndSetCreatesNone() throws Exception {
        // The second create asks for 7 but must leave 100, and set on an unregistered player2 must
        // not create its section, so the lookup is null.
        server("account create player1 100", "account create player1 7", "account set player2 5");
        assertEquals(100, stored("player1", "money"));
        assertNull(YamlConfiguration.loadConfiguration(DATA).getConfigurationSection("Accounts." + Bukkit.getOfflinePlayer("player2").getUniqueId()));
    }

    @Test
    void listShowsEachAccountByNameAfterARestart() throws Exception {
        server("account create player1 100", "account create player2 50");
        // The second run only lists, so every line must come from what the first run saved; the
        // exact match also proves enabling prints nothing else.
        assertEquals(List.of("Player Accounts:", "[0]  player1 - 100", "[1]  player2 - 50"), server("account list").lines().toList());
    }

    @Test
    void setAddSubtractAndResetChangeTheBalance() throws Exception {
        String out = server("join player1", "account create player1 100", "account create player2 50", "account set player1 40",
                "account add player1 5", "account subtract player1 3", "account reset player2", "account list");
        assertTrue(out.contains("[player1] Your account has been set to 40 by CONSOLE"));
        assertTrue(out.contains("[player1] Your account has had 5 added to it."));
        assertTrue(out.contains("[player1] Your account has had 3 subtracted from it."));
        // player1: set to 40, plus 5, minus 3 gives 42; reset puts player2 at 0. endsWith confirms
        // the list was the last output.
        assertTrue(out.endsWith("[0]  player1 - 42\n[1]  player2 - 0\n"));
    }

    @Test
    void addSubtractAndResetOutlastARestart() throws Exception {
        server("account create player1 100", "account create player2 50", "account add player1 5");
        server("account subtract player1 3", "account reset player2");
        server();
        // The economy is read after the third, empty run has stopped, so it reflects what that run
        // loaded: 100 + 5 − 3 = 102.
        Economy economy = EconomyAPI.getEconomy();
        assertEquals(102, economy.getAccount(Bukkit.getOfflinePlayer("player1")).getAmount());
        assertEquals(0, economy.getAccount(Bukkit.getOfflinePlayer("player2")).getAmount());
    }

    @Test
    void missingArgumentsArePromptedForAndUnknownOnesRefused() throws Exception {
        // Each console line yields exactly one output line, in order; "pay" is refused as unknown
        // with or without a name.
        assertEquals(List.of("Please specify the playername and the starting amount.", "Please specify the starting amount.",
                "Please specify the playername.", "Unknown arguments.", "Unknown arguments."),
                server("account create", "account create player1", "account reset", "account pay", "account pay player1").lines().toList());
    }
}
