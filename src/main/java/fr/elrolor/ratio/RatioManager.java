/*
 * Holds per-player kill and death counts in static maps keyed by UUID and builds the stats message
 * from them. Register must run before any count, ratio or message call for that player, since
 * those calls read the maps directly.
 */
package fr.elrolor.ratio;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class RatioManager {

    static Map <UUID, Double> ratios = new HashMap <UUID, Double>();
    static Map <UUID, Integer> kills = new HashMap <UUID, Integer>();
    static Map <UUID, Integer> deaths = new HashMap <UUID, Integer>();

    /**
     * Membership is judged by the ratios map, which only register fills.
     */
    public static boolean isRegistered(Player player) {
        return ratios.containsKey(player.getUniqueId());
    }

    public static void register(Player player) {
        ratios.put(player.getUniqueId(), 0.0);
        kills.put(player.getUniqueId(), 0);
        deaths.put(player.getUniqueId(), 0);
    }

    public static void addDeath(Player player) {
        // For an unregistered player get returns null, and unboxing it throws a
        // NullPointerException.
        deaths.put(player.getUniqueId(), deaths.get(player.getUniqueId()) + 1);
    }

    public static void addKill(Player player) {
        kills.put(player.getUniqueId(), kills.get(player.getUniqueId()) + 1);
    }

    public static int dCount(Player player) {
        return deaths.get(player.getUniqueId());
    }

    public static int kCount(Player player) {
        return kills.get(player.getUniqueId());
    }

    public static double getRatio(Player player) {
        // Kills are cast to double so the division is floating-point: 3 kills and 2 deaths give
        // 1.5, while 0 deaths gives Infinity, or NaN when kills are also 0.
        return (double) kills.get(player.getUniqueId()) / deaths.get(player.getUniqueId());
    }

    public static void inform(Player player) {
        player.sendMessage(Ratio.getConfiguration()
                                   .getString(
                                           "messages.itself"
                                   ).replaceAll(
                        "%prefix", Ratio.getConfiguration().getString("prefix")
                ).replaceAll(
                        "%ratio", String.valueOf(getRatio(player))
                ).replaceAll(
                        "%kills", String.valueOf(kCount(player))
                ).replaceAll(
                        "%deaths", String.valueOf(dCount(player))
                ).replaceAll(
                        "&", "\u00a7"
                ));
    }

}
