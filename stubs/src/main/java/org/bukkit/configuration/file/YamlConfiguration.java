// Stand-in for the game server.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            // Top-level keys only here; Bukkit also reaches nested keys by dotted path.
            Map<?, ?> map = new Yaml().load(in);
            if (map != null) map.forEach((k, v) -> values.put("" + k, v));
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException(e);
        }
    }
}
