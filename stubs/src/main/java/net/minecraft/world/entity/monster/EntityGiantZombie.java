// Stand-in for the game server.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.PathfinderGoalSelector;

/**
 * Extends Entity directly; the game's giant extends a monster class.
 */
public class EntityGiantZombie extends Entity {
    protected final PathfinderGoalSelector bR = new PathfinderGoalSelector(), bS = new PathfinderGoalSelector();
    public EntityGiantZombie(EntityTypes type, WorldServer world) {
        super(type, world);
        u();
    }
    protected void u() {}
}
