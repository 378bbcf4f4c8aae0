// Stand-in for the game server.
package org.bukkit.attribute;

public enum Attribute { GENERIC_MAX_HEALTH, GENERIC_MOVEMENT_SPEED, GENERIC_FOLLOW_RANGE, GENERIC_ATTACK_DAMAGE, GENERIC_KNOCKBACK_RESISTANCE }
