// Stand-in for the game server.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Leaves x codes untranslated here; Bukkit also translates x.
        return Pattern.compile(Pattern.quote("" + altColorChar) + "([0-9a-fk-orA-FK-OR])").matcher(text).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
    }
}
