/*
 * Plugin entry point that loads Config, reads which worlds may spawn giants, and turns selected
 * mobs into BetterGiant instances. Natural zombie spawns in the listed worlds are replaced by
 * chance, and Giants carrying the configured name are swapped for BetterGiants whether they spawn
 * or come back with a chunk. The /summongiant command spawns a giant at the player. onEnable must
 * set the static plugin before Config.load, because loading the file goes through getPlugin().
 */
package me.Math0424.BetterGiants;

import java.util.HashMap;
import java.util.Random;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.FluidCollisionMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Giant;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements CommandExecutor, Listener {

    /**
     * Set in onEnable; Config finds its data folder through getPlugin().
     */
    private static Main plugin;

    public static Main getPlugin() {
        return plugin;
    }

    Random r = new Random();

    /**
     * Spawn chance N (meaning 1 in N) and protection radius for each world, keyed by the World
     * objects found when the plugin enables.
     */
    private HashMap<World, Integer> worlds = new HashMap<>();
    private HashMap<World, Integer> worldSpawnProtect = new HashMap<>();

    @Override
    public void onEnable() {
        plugin = this;
        getCommand("summongiant").setExecutor(this);
        getServer().getPluginManager().registerEvents(this, this);

        Config.load();
        for (String s : Config.SPAWNABLE.getStringArrayVal()) {
            String[] fields = s.split(":");
            // Only worlds already loaded at enable time are found. Any other world is logged and
            // never gets natural giants.
            if (Bukkit.getWorld(fields[0]) != null) {
                worlds.put(Bukkit.getWorld(fields[0]), Integer.parseInt(fields[1]));
                worldSpawnProtect.put(Bukkit.getWorld(fields[0]), Integer.parseInt(fields[2]));
            } else {
                Bukkit.getLogger().log(Level.SEVERE, "Unknown world " + fields[0]);
            }
        }

    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player p) {
            // Console senders, and players without op or this permission, get false, which makes
            // Bukkit show the command's usage.
            if (p.isOp() || p.hasPermission("smartgiants.summon")) {
                new BetterGiant(p.getWorld()).spawn(p.getLocation());
                return true;
            }
        }
        return false;
    }

    @EventHandler
    public void chunkLoadEvent(ChunkLoadEvent e) {
        for (Entity ent : e.getChunk().getEntities()) {
            if (ent instanceof Giant) {
                try {
                    String name = ent.getCustomName();
                    if (name != null && name.equalsIgnoreCase(Config.GIANTNAME.getStrVal())) {
                        BetterGiant giant = new BetterGiant(ent.getWorld());
                        ((LivingEntity) giant.getBukkitEntity()).setHealth(((Giant) ent).getHealth());
                        giant.spawn(ent.getLocation());
                        // The old giant is removed only after its replacement has spawned in its
                        // place.
                        ent.remove();
                    }
                } catch (Exception ex) { }
            }
        }
    }

    @EventHandler
    public void creatureSpawnEvent(CreatureSpawnEvent e) {
        // Zombie also matches subtypes such as pig zombies, which is why they are filtered below.
        if (e.getEntity() instanceof Zombie z) {
            if (worlds.containsKey(e.getEntity().getWorld())) {
                if (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.NATURAL) {
                    // The && binds first, so a pig zombie outside the Nether is skipped, and so is
                    // any zombie spawning on a nether portal block.
                    if ((e.getEntity() instanceof PigZombie) && e.getEntity().getWorld().getEnvironment() != World.Environment.NETHER || (e.getLocation().getBlock().getType() == Material.NETHER_PORTAL)) {
                        return;
                    }
                    int chance = worlds.get(e.getEntity().getWorld());
                    int protec = worldSpawnProtect.get(e.getEntity().getWorld());
                    // With a chance of 50, rand.nextInt(50) must return exactly 1, about 1 in 50.
                    // A chance of 1 passes without a roll.
                    if (chance == 1 || r.nextInt(chance) == 1) {
                        // Zombies within protec blocks of the world spawn point are left as they
                        // are.
                        if (z.getWorld().getSpawnLocation().distance(z.getLocation()) > protec) {
                            // Traces 12 blocks straight up from 3 above the zombie with a ray size
                            // of 2, hitting fluids and ignoring passable blocks. A giant spawns
                            // only if nothing is hit.
                            RayTraceResult hit = z.getWorld().rayTrace(z.getLocation().add(0, 3, 0), new Vector(0, 1, 0), 12, FluidCollisionMode.ALWAYS, true, 2, null);
                            if (hit == null) {
                                BetterGiant giant = new BetterGiant(z.getWorld()).spawn(z.getLocation());
                                if (z.getEquipment() != null) {
                                    ((LivingEntity) giant.getBukkitEntity()).getEquipment().setArmorContents(z.getEquipment().getArmorContents());
                                }
                                // The zombie is removed only after its armour has been copied.
                                z.remove();
                            }
                        }
                    }
                }
            }
        } else if (e.getEntity() instanceof Giant g) {
            // TRAP is the reason BetterGiant.spawn uses, so skipping it keeps this listener from
            // replacing the plugin's own giants over and over.
            if (e.getSpawnReason() != CreatureSpawnEvent.SpawnReason.TRAP) {
                if (g.getCustomName() != null && g.getCustomName().equalsIgnoreCase(Config.GIANTNAME.getStrVal())) {
                    BetterGiant giant = new BetterGiant(g.getWorld()).spawn(g.getLocation());
                    if (g.getEquipment() != null) {
                        ((LivingEntity) giant.getBukkitEntity()).getEquipment().setArmorContents(g.getEquipment().getArmorContents());
                    }
                    e.getEntity().remove();
                }
            }
        }
    }

}
