/*
 * Builds a custom giant zombie that takes its name, health, speed, follow range and attack from
 * Config and adds special moves to the inherited entity. When it is hit, the damage override rolls
 * in turn for a ground slam, a burst of minion zombies or a lunge at the nearest player, and a
 * move that fires cancels that hit. The slam is only flagged there, through the shared isInSlam
 * field, and k() finishes it once the giant lands. Summoned minions are kept in myMinions so that
 * the loot override and b() can kill them and empty the list. Callers build one with the
 * constructor and then place it with spawn().
 */
package me.Math0424.BetterGiants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.sounds.SoundEffect;
import net.minecraft.sounds.SoundEffects;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.goal.PathfinderGoalLookAtPlayer;
import net.minecraft.world.entity.ai.goal.PathfinderGoalMeleeAttack;
import net.minecraft.world.entity.ai.goal.PathfinderGoalRandomLookaround;
import net.minecraft.world.entity.ai.goal.PathfinderGoalRandomStrollLand;
import net.minecraft.world.entity.ai.goal.target.PathfinderGoalHurtByTarget;
import net.minecraft.world.entity.ai.goal.target.PathfinderGoalNearestAttackableTarget;
import net.minecraft.world.entity.animal.EntityIronGolem;
import net.minecraft.world.entity.monster.EntityGiantZombie;
import net.minecraft.world.entity.player.EntityHuman;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.Tag;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_18_R1.CraftWorld;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class BetterGiant extends EntityGiantZombie {

    /**
     * Shared by every giant and used for all rolls below, both the 1-in-20 move checks and the
     * loot chances.
     */
    public static final Random rand = new Random();

    /**
     * Zombies this giant has summoned. Entries are only ever added; the whole list is killed and
     * cleared when loot is built or when b() runs.
     */
    List<Zombie> myMinions = new ArrayList<>();

    public BetterGiant(World world) {
        // The Bukkit world must be a CraftWorld, because its server-side handle is what the entity
        // is created in.
        super(EntityTypes.G, ((CraftWorld) world).getHandle());
        this.P = 3F;
        LivingEntity entity = (LivingEntity) this.getBukkitEntity();

        entity.setCustomNameVisible(false);
        // The name is kept hidden, but Main compares it with GIANTNAME to recognise these giants
        // again when they spawn or when a chunk reloads.
        entity.setCustomName(Config.GIANTNAME.getStrVal());
        // Max health is raised before setHealth, so the new health is never above the maximum,
        // which Bukkit rejects.
        entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(Config.GIANTHEALTH.getIntVal());
        entity.setHealth(Config.GIANTHEALTH.getIntVal());
        entity.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(Config.GIANTSPEED.getDoubleVal());
        entity.getAttribute(Attribute.GENERIC_FOLLOW_RANGE).setBaseValue(Config.GIANTFOLLOWRANGE.getIntVal());
        entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(Config.GIANTATTACK.getIntVal());
        entity.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(10);

    }

    /**
     * Does not call the inherited version, so only the goals added here are registered: the
     * attack, stroll and look goals on bR, and the hurt-by, player and iron golem target goals on
     * bS.
     */
    @Override
    protected void u() {
        this.bR.a(1, new PathfinderGoalMeleeAttack(this, 1.0D, true));   //attack
        this.bR.a(5, new PathfinderGoalRandomStrollLand(this, 1.0D));   //stroll
        this.bR.a(6, new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 8.0F)); //look at
        this.bR.a(6, new PathfinderGoalRandomLookaround(this));  //look around randomly

        this.bS.a(1, new PathfinderGoalHurtByTarget(this));       //target whoever hurt it
        this.bS.a(2, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));      //find closest player
        this.bS.a(3, new PathfinderGoalNearestAttackableTarget<>(this, EntityIronGolem.class, true));  //find closest iron golem
    }

    /**
     * Set when the slam leap starts and cleared by k() on landing; while it is true, no new slam
     * can start.
     */
    boolean isInSlam = false;
    @Override
    public void k() {
        super.k();
        LivingEntity entity = ((LivingEntity) this.getBukkitEntity());
        if (Config.GIANTGRIEF.getBoolVal()) {
            // Runs only when S is a multiple of 10, so the scan of 12 layers (y 0 to 11) over a 7
            // by 7 square happens on a tenth of calls.
            if (this.S % 10 == 0) {
                for (int y = 0; y <= 11; y++) {
                    for (int x = -3; x <= 3; x++) {
                        for (int z = -3; z <= 3; z++) {
                            // Skips the row and the column through the giant itself, so 36 of the
                            // 49 columns are checked, 432 blocks per scan, and only leaves are
                            // broken, with their drops.
                            if (x == 0 || z == 0) continue;
                            Block b = entity.getLocation().add(x, y, z).getBlock();
                            if (Tag.LEAVES.isTagged(b.getType())) {
                                b.breakNaturally();
                            }
                        }
                    }
                }
            }
        }
        // Ends the slam on the first call after landing. getNearbyEntities returns a 6-block box
        // and the distance test trims it to a sphere, so an entity at offset (5, 0, 5), about 7.07
        // away, is not launched.
        if (isInSlam && entity.isOnGround()) {
            for (Entity e : entity.getNearbyEntities(6, 6, 6)) {
                if (entity.getLocation().distance(e.getLocation()) < 6) {
                    e.setVelocity(new Vector(0, 1.6, 0));
                }
            }
            entity.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, entity.getLocation().subtract(0, 1, 0), 50, 6, 0, 6);
            entity.getWorld().playSound(entity.getLocation(), Sound.ENTITY_DRAGON_FIREBALL_EXPLODE, 1.5f, 0.5f);
            // Clearing the flag here makes the landing effect fire once per slam.
            isInSlam = false;
        }
    }

    @Override
    public boolean a(DamageSource source, float amount) {
        // Hits whose source.l() is null are ignored entirely, and so are arrows while projectile
        // invulnerability is on.
        if (source.l() == null) return false;
        if (source.l().getBukkitEntity() instanceof Arrow && Config.GIANTPROJECTILE.getBoolVal()) return false;
        LivingEntity giant = ((LivingEntity) this.getBukkitEntity());

        // Each branch makes its own 1-in-20 roll: the slam is tried first, minions only if it
        // fails, and the lunge only if both fail. A branch that fires returns false and discards
        // the hit.
        if (!isInSlam && rand.nextInt(20) == 1) {
            giant.setVelocity(new Vector(0, 1, 0));
            // A negative fall distance means the fall after the upward push starts counting from
            // -20.
            giant.setFallDistance(-20f);
            giant.getWorld().playSound(giant.getLocation(), Sound.ENTITY_IRON_GOLEM_ATTACK, 1.5f, 1f);
            giant.getWorld().playSound(giant.getLocation(), Sound.ENTITY_IRON_GOLEM_ATTACK, 1.5f, 1f);
            giant.getWorld().playSound(giant.getLocation(), Sound.ENTITY_IRON_GOLEM_ATTACK, 1.5f, 1f);
            giant.getWorld().playSound(giant.getLocation(), Sound.ENTITY_IRON_GOLEM_ATTACK, 1.5f, 1f);
            giant.getWorld().playSound(giant.getLocation(), Sound.ENTITY_IRON_GOLEM_ATTACK, 1.5f, 1f);
            // Only the flag is set here; k() produces the landing shockwave.
            isInSlam = true;
            return false;
        } else if (Config.MINIONAMOUNT.getIntVal() > 0 && rand.nextInt(20) == 1) {
            this.getBukkitEntity().getLocation().getWorld().playSound(giant.getLocation(), Sound.BLOCK_FIRE_EXTINGUISH, 1, 0.5f);
            // Spawns from 1 to MINIONAMOUNT zombies. With the default of 7, a roll of 3 gives 4
            // attempts.
            for (int i = 0, minions = rand.nextInt(Config.MINIONAMOUNT.getIntVal()) + 1; i < minions; i++) {
                // Both offsets fall in -9 to 9, and the second one is applied along z.
                int x = randomPositiveNeg(10);
                int y = randomPositiveNeg(10);
                Location spawn = giant.getLocation().add(x, 0, y);
                // Only points whose block is air get a minion, so fewer zombies than rolled can
                // appear.
                if (spawn.getBlock().getType() == Material.AIR) {
                    myMinions.add(spawnZombie(spawn, Config.MINIONNAME.getStrVal(), Config.MINIONSHOWNAMETAG.getBoolVal()));
                    // add shifts the location itself one block up for the particles, after the
                    // minion has already spawned at the lower point.
                    spawn.getWorld().spawnParticle(Particle.PORTAL, spawn.add(0, 1, 0), 150, 0, 1, 0);
                }
            }
            return false;
        } else if (rand.nextInt(20) == 1) {
            // Keeps the player nearest to the giant by straight-line distance, from those inside a
            // 10-block box.
            Player closestYeet = null;
            for (Entity e : giant.getNearbyEntities(10, 10, 10)) {
                if (e instanceof Player p) {
                    if (closestYeet == null) {
                        closestYeet = p;
                    } else if (giant.getLocation().distance(closestYeet.getLocation()) > giant.getLocation().distance(e.getLocation())) {
                        closestYeet = p;
                    }
                }
            }
            if (closestYeet != null) {
                // Hunger at amplifier 2 for 100 ticks, marked ambient and shown without particles.
                closestYeet.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 100, 2, true, false), true);
                // The player is pushed along the unit vector from the giant plus 1 upward, and the
                // giant moves along the same vector toward them. A player 3 blocks east is pushed
                // by (1, 1, 0), and the giant moves by (1, 0, 0).
                closestYeet.setVelocity(closestYeet.getLocation().toVector().subtract(giant.getLocation().toVector()).normalize().add(new Vector(0, 1, 0)));
                giant.setVelocity(closestYeet.getLocation().toVector().subtract(giant.getLocation().toVector()).normalize());
                giant.getWorld().playSound(giant.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 1.5f, 1f);
                // With no player in range, the hit falls through to normal damage.
                return false;
            }
        }
        return super.a(source, amount);
    }

    /**
     * Adds the configured loot after the inherited drops, then kills any minions still alive.
     */
    @Override
    protected void a(DamageSource source, int looting, boolean recentlyHit) {
        super.a(source, looting, recentlyHit);
        for (String s : Config.GIANTLOOT.getStringArrayVal()) {
            // Entries take the form MATERIAL:name:amount:chance, with & colour codes in the name.
            // For DIAMOND:&bGem:3:4, rand.nextInt(4) must give 1 (a 1-in-4 chance) to drop 1 to 3
            // named diamonds.
            String[] fields = s.split(":");
            try {
                Material mat = Material.valueOf(fields[0]);
                String name = ChatColor.translateAlternateColorCodes('&', fields[1]);
                int amount = Integer.parseInt(fields[2]);
                int chance = Integer.parseInt(fields[3]);
                if (chance == 1 || rand.nextInt(chance) == 1) {
                    this.drops.add(createItemStack(mat, amount == 1 ? 1 : rand.nextInt(amount) + 1, name));
                }
            } catch (Exception e) {
                Bukkit.getLogger().log(Level.SEVERE, "Unknown item " + s);
            }
        }
        for (Zombie z : myMinions) {
            if (z != null && !z.isDead()) {
                // 500 damage is far above a plain zombie's health.
                z.damage(500);
            }
        }
        // Clearing the list stops a later call from damaging the same zombies again.
        myMinions.clear();
    }

    @Override
    protected SoundEffect r() {
        return SoundEffects.vK;
    }

    @Override
    protected SoundEffect c(DamageSource damagesource) {
        return SoundEffects.vU;
    }

    @Override
    protected SoundEffect x_() {
        return SoundEffects.vP;
    }

    /**
     * Teleports the entity before adding it, so it enters the world at loc. The TRAP reason
     * matters: Main's spawn listener skips TRAP giants, so this named giant is not replaced once
     * more.
     */
    public BetterGiant spawn(Location loc) {
        this.getBukkitEntity().teleport(loc);
        ((CraftWorld) loc.getWorld()).addEntity(this, CreatureSpawnEvent.SpawnReason.TRAP);
        return this;
    }

    private ItemStack createItemStack(Material material, int amount, String name) {
        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * The difference of two rolls in 0 to bound-1, so a bound of 10 gives -9 to 9, most often near
     * 0. Rolls of 7 and 2 give 5.
     */
    private int randomPositiveNeg(int bound) {
        return rand.nextInt(bound) - rand.nextInt(bound);
    }

    /**
     * Spawns a plain zombie and applies the minion name, nametag visibility, knockback resistance
     * and speed from Config.
     */
    private Zombie spawnZombie(Location loc, String name, Boolean showName) {
        Zombie z = (Zombie) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
        z.setCustomName(name);
        z.setCustomNameVisible(showName);
        z.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(Config.MINIONKB.getDoubleVal());
        z.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(Config.MINIONSPEED.getDoubleVal());
        return z;
    }

    /**
     * After the inherited handling, kills live minions and empties the list, just as the loot
     * override does.
     */
    @Override
    public void b(NBTTagCompound nbt) {
        super.b(nbt);
        for (Zombie z : myMinions) {
            if (z != null && !z.isDead()) {
                z.damage(500);
            }
        }
        myMinions.clear();
    }

}
