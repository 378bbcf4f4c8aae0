// Stand-in for the game server.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private File dataFolder;
    private final Map<String, Command> commands = new HashMap<>();

    public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) yml.get("name"));
        ((Map<?, ?>) yml.getOrDefault("commands", Map.of())).keySet().forEach(name -> plugin.commands.put((String) name, new Command()));
        Bukkit.getLogger().info("Enabling " + yml.get("name") + " v" + yml.get("version"));
        plugin.onEnable();
        return plugin;
    }

    public void onEnable() {}
    public Command getCommand(String name) { return commands.get(name); }
    public Server getServer() { return Bukkit.getServer(); }
    public File getDataFolder() { return dataFolder; }
    // An absent resource throws; an existing file is kept unless replace is true.
    public void saveResource(String name, boolean replace) {
        File out = new File(dataFolder, name);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new IllegalArgumentException("No resource " + name + " in the jar");
            if (replace) out.delete();
            // An existing file is kept silently here, unlike Bukkit, which logs a warning when
            // replace is false.
            if (!out.exists()) {
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
