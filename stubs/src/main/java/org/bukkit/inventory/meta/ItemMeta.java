// Stand-in for the game server.
package org.bukkit.inventory.meta;

public class ItemMeta {
    private String displayName;
    public void setDisplayName(String name) { displayName = name; }
    public String toString() { return displayName == null ? "" : " '" + displayName + "'"; }
}
