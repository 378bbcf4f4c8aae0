// Stand-in for the game server.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.PathfinderGoal;

public class PathfinderGoalHurtByTarget extends PathfinderGoal {
    public PathfinderGoalHurtByTarget(Entity mob) {}
}
