// Stand-in for the game server.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    private final World world;
    private final int x, y, z;
    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public Material getType() { return world.getType(x, y, z); }
    /**
     * Prints and sets air without dropping items, unlike Bukkit.
     */
    public void breakNaturally() {
        System.out.println("block " + getType() + " broken at " + world.getName() + " " + x + "," + y + "," + z + ", dropped " + getType());
        world.setType(x, y, z, Material.AIR);
    }
}
