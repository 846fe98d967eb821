/** Stand-in for the Bukkit API: a plug-in, with its config.yml in its data folder. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    public File dataFolder;
    private FileConfiguration config;

    public abstract void onEnable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try {
                dataFolder.mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * No defaults are attached here, unlike Bukkit, which sets the jar's config.yml as defaults
     * for keys missing on disk.
     */
    public void reloadConfig() {
        config = new FileConfiguration(new File(dataFolder, "config.yml"));
    }

}
