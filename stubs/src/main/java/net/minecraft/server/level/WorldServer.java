// Stand-in for the game server.
package net.minecraft.server.level;

import org.bukkit.craftbukkit.v1_18_R1.CraftWorld;

public record WorldServer(CraftWorld getWorld) {}
