// Stand-in for the game server.
package org.bukkit.entity;

public class Giant extends LivingEntity {}
