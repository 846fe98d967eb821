/** Stand-in for the Bukkit API: the server's plug-ins and online players, reached statically. */
package org.bukkit;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static final PluginManager pluginManager = new PluginManager();
    static final Map <String, Player> players = new HashMap <String, Player>();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Names match case-sensitively in this stub, unlike Bukkit, which ignores case.
     */
    public static Player getPlayerExact(String name) {
        return players.get(name);
    }

    public static Collection <Player> getOnlinePlayers() {
        return players.values();
    }

}
