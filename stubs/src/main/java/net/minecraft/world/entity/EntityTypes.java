// Stand-in for the game server.
package net.minecraft.world.entity;

import org.bukkit.entity.EntityType;

public record EntityTypes(EntityType bukkitType) {
    public static final EntityTypes G = new EntityTypes(EntityType.GIANT);
}
