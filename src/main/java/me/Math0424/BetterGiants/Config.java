/*
 * Pairs each setting with a YAML key and a default value, and serves typed values from one shared
 * configuration read from config.yml. load() must run before any getter, because every getter
 * reads the static config field that load() sets. load() also writes the enum default into memory
 * for any key missing from the file and logs it. Getters look up their key and type on each call,
 * and getStrVal also converts & colour codes.
 */
package me.Math0424.BetterGiants;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public enum Config {

    //spawn at world name : chance for every zombie : spawn protect radius
    SPAWNABLE("spawnable", Arrays.asList("")),
    GIANTGRIEF("giantGrief", true),
    MINIONAMOUNT("minionAmount", 7),
    MINIONSHOWNAMETAG("showMinionNametag", true),
    MINIONSPEED("minionSpeed", 0.35),
    MINIONNAME("minionName", "GiantsMinion"),
    MINIONKB("minionAntiKnockback", 10d),
    MINIONNAMETAG("showMinionNametag", true),
    GIANTNAME("name", "me.Math0424.SmartGiants.SmartGiant"),
    GIANTPROJECTILE("projectileInvulnerability", true),
    GIANTSPEED("speed", 0.57),
    GIANTFOLLOWRANGE("range", 20),
    GIANTLOOT("loot", Arrays.asList("")),
    GIANTATTACK("attackDamage", 10),
    GIANTHEALTH("health", 100);


    /**
     * Set only by load(), and null until load() runs.
     */
    private static FileConfiguration config;
    private String location;
    /**
     * Default that load() uses when the key is missing from the file.
     */
    private Object value;

    Config(String loc, Object val) {
        location = loc;
        value = val;
    }

    public String getStrVal() {
        return ChatColor.translateAlternateColorCodes('&', config.getObject(getLocation(), String.class));
    }

    public Integer getIntVal() {
        return config.getObject(getLocation(), Integer.class);
    }

    public Boolean getBoolVal() {
        return config.getObject(getLocation(), Boolean.class);
    }

    public Double getDoubleVal() {
        return config.getObject(getLocation(), Double.class);
    }

    public List<String> getStringArrayVal() {
        // The list is returned as List<String> without checking element types. Callers split each
        // entry on colons.
        return (List<String>) config.getObject(getLocation(), List.class);
    }

    public Object getValue() {
        return value;
    }

    public String getLocation() {
        return location;
    }

    public static void load() {
        config = loadConfiguration("config.yml", "");
        for (Config option : values()) {
            // getString gives null for a key that is missing from the file. The default is then
            // set only in the in-memory configuration, and the file on disk is not written.
            if (config.getString(option.getLocation()) == null) {
                config.set(option.getLocation(), option.getValue());
                Bukkit.getLogger().log(Level.SEVERE, "DELETE BETTER GIANTS CONFIG OR ADD THE CONFIG OPTION TO FIX MESSAGE");
                Bukkit.getLogger().log(Level.SEVERE, "Missing config option '" + option.getLocation() + "' setting to default option: " + option.getValue());
            }
        }
    }

    /**
     * Copies the bundled resource into the plugin's data folder if the file is missing, then
     * parses it. On a read or YAML error the stack trace is printed and an empty configuration is
     * returned, which load() then fills with defaults.
     */
    private static FileConfiguration loadConfiguration(String fileName, String dataFolder) {
        File file = new File(Main.getPlugin().getDataFolder(), dataFolder + fileName);
        if (!file.exists()) {
            Main.getPlugin().saveResource(dataFolder + fileName, false);
        }
        FileConfiguration configuration = new YamlConfiguration();
        try {
            configuration.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        return configuration;
    }

}
