// Stand-in for the game server: two flat worlds, the loaded plug-in, and a console that reads one verb a line.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.damagesource.DamageSource;
import org.bukkit.craftbukkit.v1_18_R1.CraftWorld;
import org.bukkit.entity.*;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A class here that keeps worlds, players and the plug-in and reads console verbs, unlike Bukkit's
 * Server, which is an interface with no such console.
 */
public class Server {
    final Map<String, World> worlds = new TreeMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private JavaPlugin plugin;
    private int lastEntityId;

    public Server() {
        Bukkit.server = this;
        worlds.put("world", new CraftWorld("world", World.Environment.NORMAL));
        worlds.put("world_nether", new CraftWorld("world_nether", World.Environment.NETHER));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) server.run(line);
    }

    public void load(ClassLoader loader, File pluginsFolder) throws Exception { plugin = JavaPlugin.load(loader, pluginsFolder); }
    public PluginManager getPluginManager() { return pluginManager; }
    public int nextEntityId() { return ++lastEntityId; }

    /**
     * No such method in Bukkit; each line splits on whitespace, and a RuntimeException is printed
     * as an Error line rather than thrown.
     */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "player" -> {
                    CraftWorld world = (CraftWorld) worlds.get("world");
                    Player p = (Player) world.create(EntityType.PLAYER, location(world, a, 2)).getBukkitEntity();
                    p.name = a[1];
                    p.permissions.addAll(List.of(a).subList(5, a.length));
                    p.op = p.permissions.remove("op");
                    world.entities.add(p);
                    players.put(p.name, p);
                    System.out.println(p + " joined at " + p.getLocation());
                }
                case "as" -> plugin.getCommand(a[2]).execute(players.get(a[1]), a[2], Arrays.copyOfRange(a, 3, a.length));
                case "spawn" -> {
                    CraftWorld world = (CraftWorld) worlds.get(a[1]);
                    var entity = world.create(EntityType.valueOf(a[2].toUpperCase()), location(world, a, 3));
                    LivingEntity living = (LivingEntity) entity.getBukkitEntity();
                    for (String s : List.of(a).subList(7, a.length)) {
                        if (s.startsWith("helmet=")) living.getEquipment().setArmorContents(new ItemStack[]{null, null, null, new ItemStack(Material.valueOf(s.substring(7)), 1)});
                        else living.setCustomName(s);
                    }
                    world.addEntity(entity, SpawnReason.valueOf(a[6].toUpperCase()));
                }
                case "setblock" -> worlds.get(a[1]).setType(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]), Material.valueOf(a[5]));
                case "hit", "shoot" -> {
                    Player p = players.get(a[1]);
                    var source = a[0].equals("hit") ? p.handle : ((CraftWorld) p.getWorld()).create(EntityType.ARROW, p.getLocation());
                    entity(a[2]).handle.a(new DamageSource(source), a.length > 3 ? Float.parseFloat(a[3]) : 1);
                }
                case "hurt" -> ((LivingEntity) entity(a[1])).damage(Double.parseDouble(a[2]));
                case "tick" -> { for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) each(net.minecraft.world.entity.Entity::tick); }
                case "load" -> {
                    int x = Integer.parseInt(a[2]), z = Integer.parseInt(a[3]);
                    pluginManager.callEvent(new ChunkLoadEvent(new Chunk(worlds.get(a[1]).entities.stream()
                            .filter(e -> (int) Math.floor(e.location.x) >> 4 == x && (int) Math.floor(e.location.z) >> 4 == z).toArray(Entity[]::new))));
                }
                case "save" -> each(e -> e.b(new NBTTagCompound()));
                case "list" -> each(e -> System.out.println(e.getBukkitEntity().describe()));
                default -> System.out.println("Unknown verb " + a[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }

    private static Location location(World world, String[] a, int i) {
        return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
    }

    private Entity entity(String ref) {
        for (World world : worlds.values()) for (Entity e : world.entities) if (ref.equals("#" + e.id)) return e;
        throw new IllegalArgumentException("No entity " + ref);
    }

    private void each(Consumer<net.minecraft.world.entity.Entity> action) {
        for (World world : worlds.values()) for (Entity e : new ArrayList<>(world.entities)) if (!e.isDead()) action.accept(e.handle);
    }
}
