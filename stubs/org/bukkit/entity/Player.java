/** Stand-in for the Bukkit API: a player, who keeps one id across joins. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final UUID id = UUID.randomUUID();
    public Player killer;

    public Player(String name) {
        super(name, false);
    }

    public UUID getUniqueId() {
        return id;
    }

    public Player getKiller() {
        return killer;
    }

}
