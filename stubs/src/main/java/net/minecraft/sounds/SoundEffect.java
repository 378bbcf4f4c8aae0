// Stand-in for the game server.
package net.minecraft.sounds;

public record SoundEffect(String name) {}
