/** Stand-in for the Bukkit API: a YAML file, read with SnakeYAML, whose values a dotted path finds. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map <String, Object> values;

    /**
     * A missing or unreadable file throws here, where Bukkit's YamlConfiguration logs it and
     * yields an empty configuration.
     */
    public FileConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            values = new Yaml().load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map <?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

}
