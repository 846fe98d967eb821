/*
 * Bukkit plugin entry point that sets up the configuration, hooks the join and death listeners and
 * zeroes counters for players already online. Its one command shows the sender's own stats, shows
 * another online player's stats to a permitted sender, or reloads the configuration. Message text
 * comes from configuration templates whose placeholders are filled from RatioManager.
 */
package fr.elrolor.ratio;

import fr.elrolor.ratio.listeners.RatioListeners;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Ratio extends JavaPlugin {

    /**
     * Static so the manager and listeners can read settings without a plugin instance; it looks
     * the plugin up by the name RatioCalculator, which must match the name the plugin is
     * registered under.
     */
    public static FileConfiguration getConfiguration() {
        return Bukkit.getPluginManager().getPlugin(
                "RatioCalculator").getConfig();
    }

    @Override
    public void onEnable() {
        // Writes the bundled default config only when none exists yet, so later getString calls
        // find their keys.
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(
                new RatioListeners(), this
        );
        // Players already online at enable time fire no join event, so they are registered here
        // with zeroed counters.
        for (Player player : Bukkit.getOnlinePlayers()) {
            RatioManager.register(player);
        }
    }

    @Override
    public boolean onCommand(
            CommandSender sender, Command command, String label, String[] args
    ) {
        // A console sender with no arguments matches no branch and gets no reply.
        if (
                sender instanceof Player && args.length == 0
                ) {
            RatioManager.inform((Player) sender);
        } else if (
                args.length == 1 && Bukkit.getPlayerExact(args[ 0 ]) != null && sender.hasPermission(
                        getConfiguration().getString(
                                "permission.see-other"
                        )
                )
                ) {
            Player target = Bukkit.getPlayerExact(args[ 0 ]);
            // Each placeholder is substituted in turn and & is converted to the colour-code
            // character last, so colour codes inside the prefix are converted too.
            sender.sendMessage(
                    getConfiguration().getString(
                            "messages.other"
                    ).replaceAll(
                            "%prefix", getConfiguration().getString(
                                    "prefix"
                            )
                    ).replaceAll(
                            "%player", target.getName()
                    ).replaceAll(
                            "%ratio", String.valueOf(
                                    RatioManager.getRatio(
                                            target
                                    )
                            )
                    ).replaceAll(
                            "%kills", String.valueOf(
                                    RatioManager.kCount(
                                            target
                                    )
                            )
                    ).replaceAll(
                            "%deaths", String.valueOf(
                                    RatioManager.dCount(
                                            target
                                    )
                            )
                    ).replaceAll(
                            "&", "\u00a7"
                    )
            );
        } else if (
                args.length == 1 && "reload".equalsIgnoreCase(
                        args[ 0 ]
                ) && sender.hasPermission(
                        getConfiguration().getString(
                                "permission.reload"
                        )
                )
                ) {
            // Rereads the file from disk; later getConfiguration calls return the reloaded values.
            reloadConfig();
            sender.sendMessage(
                    getConfiguration()
                            .getString("prefix")
                            .replaceAll(
                                    "&", "\u00a7"
                            ) + " \u00a7aconfig reloaded."
            );
        }
        // Returning true on every path stops Bukkit from printing the command's usage text, even
        // when no branch matched or permission was missing.
        return true;
    }

}
