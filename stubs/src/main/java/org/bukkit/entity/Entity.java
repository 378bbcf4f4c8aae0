// Stand-in for the game server: an entity as plug-ins see it; its game logic is its handle's.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.util.Vector;

public class Entity {
    public net.minecraft.world.entity.Entity handle;
    public final int id = Bukkit.getServer().nextEntityId();
    public Location location;
    public Vector velocity = new Vector(0, 0, 0);
    public boolean onGround;
    private String customName;
    private boolean customNameVisible, dead;
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public void teleport(Location to) { location = to.clone(); }
    public void setVelocity(Vector velocity) {
        if (!Double.isFinite(velocity.length())) throw new IllegalArgumentException("Velocity " + velocity + " is not finite");
        this.velocity = velocity;
    }
    public boolean isOnGround() { return onGround; }
    /**
     * Compares feet positions per axis in this stub, unlike Bukkit, which tests bounding boxes
     * grown by x, y and z.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().entities.stream().filter(e -> e != this && Math.abs(e.location.x - location.x) <= x
                && Math.abs(e.location.y - location.y) <= y && Math.abs(e.location.z - location.z) <= z).toList();
    }
    public void setFallDistance(float distance) {} // this stand-in deals no fall damage
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    /**
     * Gives null when no custom name is set in this stub, unlike Bukkit, which falls back to the
     * entity type's name.
     */
    public String getName() { return customName; }
    public void remove() {
        dead = true;
        getWorld().entities.remove(this);
        System.out.println(this + " removed");
    }
    public boolean isDead() { return dead; }
    public String describe() {
        return this + (customName == null || customNameVisible ? "" : " (name hidden)") + " at " + location + " velocity " + velocity;
    }
    public String toString() { return "#" + id + " " + getClass().getSimpleName() + (getName() == null ? "" : " " + getName()); }
}
