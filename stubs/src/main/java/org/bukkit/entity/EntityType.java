// Stand-in for the game server.
package org.bukkit.entity;

import java.util.function.Supplier;

/**
 * Each constant holds a constructor, unlike Bukkit, where entity types give a class through
 * getEntityClass.
 */
public enum EntityType {
    ZOMBIE(Zombie::new), ZOMBIFIED_PIGLIN(PigZombie::new), GIANT(Giant::new), PLAYER(Player::new), ARROW(Arrow::new);
    public final Supplier<Entity> bukkitClass;
    EntityType(Supplier<Entity> bukkitClass) { this.bukkitClass = bukkitClass; }
}
