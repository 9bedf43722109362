// Stand-in for a Bukkit server: it loads the plug-in that plugin.yml names and passes it the
// typed commands and clicks of its players.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    // keyed by lower-case name: players are found ignoring case
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private JavaPlugin plugin;

    public Server() {
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(size, title);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player online = getPlayer(name);
        return online != null ? online : new OfflinePlayer(name);
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    // Enables plugin.yml's main class with its commands and the data folder <pluginsFolder>/<name>.
    public JavaPlugin load(File pluginsFolder) throws IOException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put((String) name, new Command((String) name)));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name.toLowerCase(), player);
        return player;
    }

    public void quit(String name) {
        players.remove(name.toLowerCase());
    }

    // A typed line such as "/report Bob"
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command != null) {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // A click on a slot of the inventory the player has open.
    public InventoryClickEvent click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
        pluginManager.callEvent(event);
        return event;
    }

    // Runs on lines from standard input: "join NAME", "op NAME", "NAME /report OTHER",
    // "NAME click SLOT", and "/report NAME" for the console.
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server();
        server.load(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split(" ", 2);
            if (words[0].startsWith("/")) {
                server.dispatch(System.out::println, String.join(" ", words));
            } else if (words[0].equals("join")) {
                server.join(words[1]);
            } else if (words[0].equals("op")) {
                server.getPlayer(words[1]).setOp(true);
            } else if (words[1].startsWith("/")) {
                server.dispatch(server.getPlayer(words[0]), words[1]);
            } else {
                server.click(server.getPlayer(words[0]), Integer.parseInt(words[1].replace("click ", "")));
            }
        }
        server.stop();
    }
}
