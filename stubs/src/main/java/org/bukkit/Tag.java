// Stand-in for the game server: a group of materials, told by the ending of their names.
package org.bukkit;

public enum Tag {
    LEAVES;
    public boolean isTagged(Material material) { return material.name().endsWith("_" + name()); }
}
