// Stand-in for the game server.
package org.bukkit.entity;

public class PigZombie extends Zombie {}
