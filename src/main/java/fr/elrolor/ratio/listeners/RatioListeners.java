/*
 * Keeps the counters current from join and death events and sends stats messages when the matching
 * configuration flags are true.
 */
package fr.elrolor.ratio.listeners;

import fr.elrolor.ratio.Ratio;
import fr.elrolor.ratio.RatioManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class RatioListeners implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // A returning player keeps the counts from earlier in this server run; only a new player
        // gets zeroed entries, and no message is sent to them.
        if (RatioManager.isRegistered(event.getPlayer())) {
            if (Ratio.getConfiguration().getBoolean("options.messages.join")) {
                RatioManager.inform(event.getPlayer());
            }
        } else {
            RatioManager.register(event.getPlayer());
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // The death is counted before informing, so the message already includes it.
        RatioManager.addDeath(player);
        if (Ratio.getConfiguration().getBoolean("options.messages.after-death")) {
            RatioManager.inform(player);
        }

        // The instanceof check also filters out deaths with no killer, where getKiller returns
        // null.
        if (event.getEntity().getKiller() instanceof Player) {
            RatioManager.addKill(event.getEntity().getKiller());
            if (Ratio.getConfiguration().getBoolean("options.messages.after-kill"))
                RatioManager.inform(event.getEntity().getKiller());
        }
    }

}
