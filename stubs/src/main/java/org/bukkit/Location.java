// Stand-in for the game server: a point in a world; add and subtract change it in place.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
    private final World world;
    public double x, y, z;
    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }
    public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }
    /**
     * Measures across worlds without a check in this stub, unlike Bukkit, which throws
     * IllegalArgumentException when the worlds differ.
     */
    public double distance(Location o) { return toVector().subtract(o.toVector()).length(); }
    public Block getBlock() { return new Block(world, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public Vector toVector() { return new Vector(x, y, z); }
    public Location clone() { return new Location(world, x, y, z); }
    public String toString() { return world.getName() + " " + toVector(); }
}
