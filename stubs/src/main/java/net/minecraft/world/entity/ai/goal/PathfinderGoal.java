// Stand-in for the game server: something a mob's AI may do; this stand-in runs no AI.
package net.minecraft.world.entity.ai.goal;

public abstract class PathfinderGoal {}
