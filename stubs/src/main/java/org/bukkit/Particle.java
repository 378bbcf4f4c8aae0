// Stand-in for the game server.
package org.bukkit;

public enum Particle { EXPLOSION_LARGE, PORTAL }
