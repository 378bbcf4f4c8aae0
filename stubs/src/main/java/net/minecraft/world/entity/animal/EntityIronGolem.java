// Stand-in for the game server.
package net.minecraft.world.entity.animal;

public class EntityIronGolem {}
