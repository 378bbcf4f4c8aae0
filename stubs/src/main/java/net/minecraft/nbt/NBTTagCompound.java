// Stand-in for the game server.
package net.minecraft.nbt;

public class NBTTagCompound {}
