// Stand-in for the game server.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
    protected final Map<String, Object> values = new HashMap<>();
    public abstract void load(File file) throws IOException, InvalidConfigurationException;
    public <T> T getObject(String path, Class<T> type) { return type.isInstance(values.get(path)) ? type.cast(values.get(path)) : null; }
    public String getString(String path) { return Objects.toString(values.get(path), null); }
    /**
     * A null value is stored here, not removed as in Bukkit.
     */
    public void set(String path, Object value) { values.put(path, value); }
}
