// Stand-in for the game server.
package org.bukkit;

public enum Material { AIR, STONE, NETHER_PORTAL, OAK_LEAVES, BIRCH_LEAVES, IRON_HELMET, DIAMOND, ROTTEN_FLESH }
