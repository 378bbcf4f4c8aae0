// Stand-in for the game server.
package org.bukkit.event;

public interface Listener {}
