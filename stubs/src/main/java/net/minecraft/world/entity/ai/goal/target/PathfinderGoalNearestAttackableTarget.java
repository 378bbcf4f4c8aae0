// Stand-in for the game server.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Entity;

public class PathfinderGoalNearestAttackableTarget<T> {
    /**
     * Empty here; the game's goal seeks the nearest target of this type.
     */
    public PathfinderGoalNearestAttackableTarget(Entity mob, Class<T> type, boolean mustSee) {}
}
