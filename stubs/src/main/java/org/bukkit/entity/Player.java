// Stand-in for the game server.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
    public String name;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();
    public boolean isOp() { return op; }
    /**
     * Op status and permission defaults are ignored here, unlike Bukkit, where ops get permissions
     * that default to op.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public String getName() { return name; }
}
