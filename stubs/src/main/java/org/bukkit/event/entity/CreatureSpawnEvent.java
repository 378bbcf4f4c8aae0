// Stand-in for the game server.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

/**
 * This stub cannot be cancelled, unlike Bukkit's event, which has setCancelled.
 */
public record CreatureSpawnEvent(LivingEntity getEntity, CreatureSpawnEvent.SpawnReason getSpawnReason) {
    public enum SpawnReason { NATURAL, TRAP, CUSTOM, COMMAND }
    public Location getLocation() { return getEntity.getLocation(); }
}
