// Stand-in for the game server: a mob's goals by priority; this stand-in runs no AI, so it keeps none.
package net.minecraft.world.entity.ai.goal;

public class PathfinderGoalSelector {
    public void a(int priority, Object goal) {}
}
