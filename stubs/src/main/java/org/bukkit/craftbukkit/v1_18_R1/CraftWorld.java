// Stand-in for the game server: the class of every world, which joins it to its game-side handle.
package org.bukkit.craftbukkit.v1_18_R1;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntityGiantZombie;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class CraftWorld extends World {
    private final WorldServer handle = new WorldServer(this);
    public CraftWorld(String name, Environment environment) { super(name, environment); }
    public WorldServer getHandle() { return handle; }
    // Fires the spawn event, then adds the entity unless a listener removed it.
    public Entity addEntity(net.minecraft.world.entity.Entity entity, SpawnReason reason) {
        Entity e = entity.getBukkitEntity();
        Bukkit.getServer().getPluginManager().callEvent(new CreatureSpawnEvent((LivingEntity) e, reason));
        if (!e.isDead()) {
            entities.add(e);
            System.out.println(e + " spawned at " + e.getLocation() + " (" + reason + ")");
        }
        return e;
    }
    public Entity spawnEntity(Location location, EntityType type) { return addEntity(create(type, location), SpawnReason.CUSTOM); }
    public net.minecraft.world.entity.Entity create(EntityType type, Location location) {
        // Only GIANT gets a game-side subclass here; every other type gets the plain Entity base,
        // unlike the game, which builds each type's own class.
        var entity = type == EntityType.GIANT ? new EntityGiantZombie(EntityTypes.G, handle) : new net.minecraft.world.entity.Entity(new EntityTypes(type), handle);
        entity.getBukkitEntity().teleport(location);
        return entity;
    }
}
