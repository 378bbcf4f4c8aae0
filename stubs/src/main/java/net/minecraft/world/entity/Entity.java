// Stand-in for the game server: an entity's game logic: ticks, plain physics, damage, death and sounds.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.level.WorldServer;
import net.minecraft.sounds.SoundEffect;
import net.minecraft.world.damagesource.DamageSource;
import org.bukkit.*;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Entity {
    public int S;
    protected float P;
    public final List<ItemStack> drops = new ArrayList<>();
    private final org.bukkit.entity.Entity bukkit;

    public Entity(EntityTypes type, WorldServer world) {
        bukkit = type.bukkitType().bukkitClass.get();
        bukkit.handle = this;
        bukkit.teleport(world.getWorld().getSpawnLocation());
    }

    public org.bukkit.entity.Entity getBukkitEntity() { return bukkit; }

    public void tick() {
        S++;
        k();
        // Ambient sound plays on every 80th tick in this stub, unlike the game, which plays it at
        // random intervals.
        if (S % 80 == 0) play(r());
    }

    // Velocity moves it; gravity pulls it while in the air; landing on a solid block stops it.
    public void k() {
        Location at = bukkit.location;
        Vector v = bukkit.velocity;
        at.add(v.x, v.y, v.z);
        bukkit.onGround = v.y <= 0 && at.clone().subtract(0, 0.01, 0).getBlock().getType() != Material.AIR;
        if (!bukkit.onGround) {
            v.y -= 0.08;
            return;
        }
        at.y = Math.floor(at.y - 0.01) + 1;
        while (at.getBlock().getType() != Material.AIR) at.y++;
        bukkit.velocity = new Vector(0, 0, 0);
    }

    // Takes the damage; at zero health the entity dies and drops its drops.
    public boolean a(DamageSource source, float amount) {
        LivingEntity living = (LivingEntity) bukkit;
        living.setHealth(Math.max(0, living.getHealth() - amount));
        if (living.getHealth() > 0) {
            play(c(source));
            return true;
        }
        play(x_());
        drops.clear();
        a(source, 0, true);
        drops.forEach(item -> System.out.println(bukkit + " dropped " + item));
        System.out.println(bukkit + " died");
        bukkit.remove();
        return true;
    }

    protected void a(DamageSource source, int looting, boolean recentlyHit) {}
    protected SoundEffect r() { return null; }
    protected SoundEffect c(DamageSource source) { return null; }
    protected SoundEffect x_() { return null; }
    public void b(NBTTagCompound nbt) {}

    private void play(SoundEffect sound) {
        if (sound != null) System.out.println("sound " + sound.name() + " at " + bukkit.location);
    }
}
