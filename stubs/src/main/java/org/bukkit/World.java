// Stand-in for the game server: a flat world, solid below y=0 and air above but for placed blocks, and its entities.
package org.bukkit;

import java.util.*;
import java.util.function.Predicate;
import org.bukkit.entity.*;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public abstract class World {
    public enum Environment { NORMAL, NETHER }
    private final String name;
    private final Environment environment;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    protected World(String name, Environment environment) { this.name = name; this.environment = environment; }
    public String getName() { return name; }
    public Environment getEnvironment() { return environment; }
    public Location getSpawnLocation() { return new Location(this, 0, 0, 0); }
    public Material getType(int x, int y, int z) { return blocks.getOrDefault(List.of(x, y, z), y < 0 ? Material.STONE : Material.AIR); }
    public void setType(int x, int y, int z, Material type) { blocks.put(List.of(x, y, z), type); }
    /**
     * Ignores fluids, ignorePassable, raySize, the filter and every entity in this stub, unlike
     * Bukkit, which also traces entities; any non-air block sampled each 0.1 along the ray gives
     * an empty result.
     */
    public RayTraceResult rayTrace(Location start, Vector direction, double maxDistance, FluidCollisionMode fluids, boolean ignorePassable, double raySize, Predicate<Entity> filter) {
        Vector step = new Vector(direction.x, direction.y, direction.z).normalize();
        for (double d = 0; d <= maxDistance; d += 0.1) {
            if (start.clone().add(step.x * d, step.y * d, step.z * d).getBlock().getType() != Material.AIR) return new RayTraceResult();
        }
        return null;
    }
    public abstract Entity spawnEntity(Location location, EntityType type);
    public void spawnParticle(Particle particle, Location at, int count, double dx, double dy, double dz) { System.out.println("particle " + particle + " x" + count + " at " + at); }
    public void playSound(Location at, Sound sound, float volume, float pitch) { System.out.println("sound " + sound + " at " + at); }
}
