// Stand-in for the game server.
package org.bukkit;

public enum FluidCollisionMode { ALWAYS }
