// Stand-in for the game server.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.PathfinderGoal;

public class PathfinderGoalNearestAttackableTarget<T> extends PathfinderGoal {
    public PathfinderGoalNearestAttackableTarget(Entity mob, Class<T> type, boolean mustSee) {}
}
