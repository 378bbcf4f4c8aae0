// Stand-in for the game server.
package net.minecraft.sounds;

public final class SoundEffects {
    public static final SoundEffect vK = new SoundEffect("entity.zombie.ambient"), vU = new SoundEffect("entity.zombie.hurt"), vP = new SoundEffect("entity.zombie.death");
}
