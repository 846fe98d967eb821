/** Stand-in for the Bukkit API: a command that plugin.yml declares. */
package org.bukkit.command;

public class Command {

}
