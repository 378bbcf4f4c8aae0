// Stand-in for the game server.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Entity;

public class PathfinderGoalMeleeAttack {
    public PathfinderGoalMeleeAttack(Entity mob, double speed, boolean followUnseen) {}
}
