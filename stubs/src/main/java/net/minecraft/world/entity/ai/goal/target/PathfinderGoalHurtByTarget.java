// Stand-in for the game server.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Entity;

public class PathfinderGoalHurtByTarget {
    public PathfinderGoalHurtByTarget(Entity mob) {}
}
