// Stand-in for the game server.
package org.bukkit;

import org.bukkit.entity.Entity;

public record Chunk(Entity[] getEntities) {}
