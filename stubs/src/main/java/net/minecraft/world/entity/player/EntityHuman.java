// Stand-in for the game server.
package net.minecraft.world.entity.player;

public class EntityHuman {}
