/** Stand-in for a Bukkit server: loads the plug-in that plugin.yml names and runs it from console lines. */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    static final CommandSender console = new CommandSender("CONSOLE", true);
    static final Map <String, Player> known = new HashMap <String, Player>();
    static JavaPlugin plugin;
    static Map <String, Object> commands;

    public static void main(String[] args) throws Exception {
        start();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            handle(in.nextLine());
        }
    }

    public static void start() throws Exception {
        Map <String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.dataFolder = new File("plugins", name);
        commands = (Map <String, Object>) description.get("commands");
        Bukkit.pluginManager.plugins.put(name, plugin);
        plugin.onEnable();
    }

    public static void handle(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        switch (words[ 0 ]) {
            case "join":
                Player player = known.computeIfAbsent(words[ 1 ], Player::new);
                Bukkit.players.put(words[ 1 ], player);
                Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "quit":
                // No quit event is fired here, unlike Bukkit, which calls PlayerQuitEvent.
                Bukkit.players.remove(words[ 1 ]);
                break;
            case "op":
                known.computeIfAbsent(words[ 1 ], Player::new).op = true;
                break;
            case "death":
                player = Bukkit.players.get(words[ 1 ]);
                player.killer = words.length > 2 ? Bukkit.players.get(words[ 2 ]) : null;
                Bukkit.pluginManager.callEvent(new PlayerDeathEvent(player));
                break;
            default:
                if (words.length > 1 && words[ 1 ].startsWith("/")) {
                    command(Bukkit.players.get(words[ 0 ]), Arrays.copyOfRange(words, 1, words.length));
                } else {
                    command(console, words);
                }
        }
    }

    private static void command(CommandSender sender, String[] words) {
        String label = words[ 0 ].replaceFirst("^/", "");
        // An undeclared label is dropped silently, where Bukkit answers with an unknown-command
        // message.
        if (commands.containsKey(label)) {
            // The returned boolean is ignored; Bukkit sends the declared usage message when it is
            // false.
            plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

}
