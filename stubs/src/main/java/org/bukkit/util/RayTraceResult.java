// Stand-in for the game server.
package org.bukkit.util;

public class RayTraceResult {}
