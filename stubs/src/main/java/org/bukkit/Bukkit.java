// Stand-in for the game server: the running server, and a log that prints one line a record.
package org.bukkit;

import java.util.logging.*;

public final class Bukkit {
    static Server server;
    private static final Logger logger = Logger.getLogger("Minecraft");
    static {
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) { System.out.println("[" + r.getLevel() + "] " + r.getMessage() + (r.getThrown() == null ? "" : " " + r.getThrown())); }
            public void flush() {}
            public void close() {}
        });
    }
    public static Server getServer() { return server; }
    public static Logger getLogger() { return logger; }
    public static World getWorld(String name) { return server.worlds.get(name); }
}
