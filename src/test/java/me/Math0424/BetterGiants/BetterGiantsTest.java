/*
 * Drives the plug-in end to end through the console verbs of org.bukkit.Server and checks the
 * lines it prints to standard output. start writes an optional config.yml into a temporary plugins
 * folder, sends System.out into a buffer, builds a new Server and loads the plug-in from the test
 * class path. run then feeds verbs and returns, and clears, whatever was printed since the last
 * call. Each Server numbers its entities from 1, so the #n references in the assertions follow the
 * order of spawns within one test. restoreOutput puts the real System.out back after every test.
 */
package me.Math0424.BetterGiants;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads the plug-in on the stand-in server as it does (plugin.yml, Main, onEnable), then types console verbs.
class BetterGiantsTest {

    static final String NAME = "me.Math0424.SmartGiants.SmartGiant";
    static final String STATS = "health 100.0 {GENERIC_MAX_HEALTH=100.0, GENERIC_MOVEMENT_SPEED=0.57, GENERIC_FOLLOW_RANGE=20.0, GENERIC_ATTACK_DAMAGE=10.0, GENERIC_KNOCKBACK_RESISTANCE=10.0}";

    /**
     * JUnit makes a new empty folder for each test; calls to start within one test share it, which
     * the first test uses to enable twice over one file.
     */
    @TempDir
    File plugins;
    /**
     * Captured when the test instance is built, before start swaps in the buffer, so restoreOutput
     * can put the real stream back.
     */
    final PrintStream stdout = System.out;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @AfterEach
    void restoreOutput() {
        System.setOut(stdout);
    }

    // config: the config.yml to start with, or null for none; gives what enabling printed.
    String start(String config) throws Exception {
        File file = new File(plugins, "BetterGiants/config.yml");
        // With config null nothing is written, so enabling has to create the file itself.
        if (config != null) {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), config);
        }
        // Redirected before the Server exists so lines logged while enabling land in the buffer;
        // autoflush sends each println to it at once.
        System.setOut(new PrintStream(out, true));
        // A new Server registers itself as Bukkit's server and restarts entity ids, so a second
        // start in one test sees its giant as #2 again.
        server = new Server();
        server.load(getClass().getClassLoader(), plugins);
        return run();
    }

    // A BetterGiant #2 at 0,0,0 and player p (#3) at 3,0,0.
    void startWithGiant(String config, long seed) throws Exception {
        start(config);
        // The plug-in removes the command-spawned named giant #1 and spawns its own as #2, so the
        // player becomes #3.
        run("spawn world giant 0 0 0 command " + NAME, "player p 3 0 0");
        // Seeded after both spawns, so the random draws made by later verbs depend on the seed
        // alone.
        BetterGiant.rand.setSeed(seed);
    }

    String run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        String printed = out.toString();
        out.reset();
        // Server.run prints Error: for a RuntimeException instead of throwing, so this check turns
        // such a failure into a test failure; a Could not pass line fails the call too.
        assertLacks(printed, "Error:");
        assertLacks(printed, "Could not pass");
        return printed;
    }

    String bundledConfig() throws Exception {
        return new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
    }

    static void assertHas(String text, String part) {
        assertTrue(text.contains(part), text);
    }

    static void assertLacks(String text, String part) {
        assertFalse(text.contains(part), text);
    }

    static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so n matches give n + 1 pieces: "a,b," split
        // on "," gives a, b and an empty string, count 2; quote makes # or . match literally.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void enableWritesConfigKeepsAnEditedOneAndLogsWhatIsMissing() throws Exception {
        start(null);
        File file = new File(plugins, "BetterGiants/config.yml");
        assertEquals(bundledConfig(), Files.readString(file.toPath()));

        // Lacks giantGrief and names a world the server does not have, so enabling has to log both
        // and still read health.
        String edited = "spawnable: [nowhere:1:1]\nhealth: 50\n";
        String log = start(edited);
        // Missing options are only logged; the edited file is left exactly as written.
        assertEquals(edited, Files.readString(file.toPath()));
        assertHas(log, "[SEVERE] Missing config option 'giantGrief' setting to default option: true");
        assertHas(log, "[SEVERE] Unknown world nowhere");
        // The trailing op token sets the op flag rather than a permission, so the summon is
        // allowed and the giant gets health 50 from the edit.
        assertHas(run("player op 0 0 0 op", "as op summongiant", "list"), "health 50.0 {GENERIC_MAX_HEALTH=50.0");
    }

    @Test
    void summonGiantServesOpsAndPermissionHoldersOnly() throws Exception {
        start(null);
        String printed = run("player op 0 0 0 op", "player holder 9 0 9 smartgiants.summon", "player bob 5 0 5",
                "as op summongiant", "as holder summongiant", "as bob summongiant", "list");
        // op, holder and bob take ids 1 to 3, so the first summoned giant is #4.
        assertHas(printed, "#4 Giant " + NAME + " (name hidden) at world 0.00,0.00,0.00");
        assertHas(printed, STATS);
        assertEquals(2, count(printed, "Giant " + NAME + " spawned"));
    }

    @Test
    void naturalZombieUnderOpenSkyOutsideTheRadiusBecomesAGiantInItsArmour() throws Exception {
        start(null);
        // The zombie is #1 and its replacement is #2, at the same spot and wearing the zombie's
        // helmet.
        String printed = run("spawn world zombie 200 0 200 natural helmet=IRON_HELMET", "list");
        assertHas(printed, "#1 Zombie removed");
        assertHas(printed, "#2 Giant " + NAME + " (name hidden) at world 200.00,0.00,200.00");
        assertHas(printed, "armour [null, null, null, 1 IRON_HELMET]");

        // One zombie lies inside the radius at 10,0,10 and the other has leaves above it at y 9,
        // so both stay zombies.
        printed = run("spawn world zombie 10 0 10 natural", "setblock world 300 9 300 OAK_LEAVES", "spawn world zombie 300 0 300 natural");
        assertEquals(2, count(printed, "Zombie spawned"), printed);
    }

    @Test
    void onlyNaturalZombiesOutsidePortalsAndPiglinsInTheNetherGrow() throws Exception {
        start(bundledConfig().replace("- world:1:100", "- world:1:100\n  - world_nether:1:0"));
        String printed = run("spawn world zombie 200 0 200 trap", "spawn world zombified_piglin 200 0 220 natural",
                "setblock world 240 0 240 NETHER_PORTAL", "spawn world zombie 240 0 240 natural",
                "spawn world_nether zombified_piglin 5 0 5 natural");
        // The trailing space keeps world_nether out of the count: the trap zombie, the overworld
        // piglin and the zombie on the portal block stay, and only the nether piglin #4 becomes
        // giant #5.
        assertEquals(3, count(printed, " spawned at world "), printed);
        assertHas(printed, "#4 PigZombie removed");
        assertHas(printed, "#5 Giant " + NAME + " spawned at world_nether");
    }

    @Test
    void namedGiantIsReplacedUnlessItCameThroughATrap() throws Exception {
        start(null);
        String printed = run("spawn world giant 50 0 50 command " + NAME + " helmet=IRON_HELMET", "spawn world giant 60 0 60 trap " + NAME, "list");
        assertHas(printed, "#1 Giant " + NAME + " removed");
        assertHas(printed, STATS + " effects [] armour [null, null, null, 1 IRON_HELMET]");
        assertLacks(printed, "#3 Giant " + NAME + " removed");
    }

    @Test
    void chunkLoadReplacesANamedGiantAndKeepsItsHealth() throws Exception {
        start(null);
        // load world 3 3 takes entities whose floor(x) >> 4 and floor(z) >> 4 are both 3: the
        // giant at 50,50 gives 3 and is replaced by #3, while the one at 20,20 gives 1 and is left
        // alone.
        String printed = run("spawn world giant 50 0 50 trap " + NAME, "spawn world giant 20 0 20 trap " + NAME, "hurt #1 5", "load world 3 3", "list");
        assertHas(printed, "#1 Giant " + NAME + " removed");
        assertHas(printed, "#3 Giant " + NAME + " spawned at world 50.00,0.00,50.00");
        assertHas(printed, "health 15.0 {GENERIC_MAX_HEALTH=100.0, GENERIC_MOVEMENT_SPEED=0.57");
        assertLacks(printed, "#2 Giant " + NAME + " removed");
    }

    @Test
    void griefBreaksLeavesAroundTheGiantOnEveryTenthTick() throws Exception {
        startWithGiant(null, 0);
        // Nine ticks print nothing; the tenth breaks the leaves but keeps the stone, which is not
        // a leaves block.
        assertEquals("", run("setblock world 2 3 -2 OAK_LEAVES", "setblock world 3 1 3 STONE", "tick 9"));
        String printed = run("tick");
        assertHas(printed, "block OAK_LEAVES broken at world 2,3,-2");
        assertLacks(printed, "STONE");
    }

    @Test
    void slamJumpsThenThrowsNearbyEntitiesUpOnLanding() throws Exception {
        startWithGiant(null, 15);
        run("spawn world zombie 4 0 0 trap");
        String printed = run("hit p #2 5", "tick 20");
        assertEquals(5, count(printed, "sound ENTITY_IRON_GOLEM_ATTACK"), printed);
        assertLacks(printed, "EXPLOSION");
        // The landing explosion comes within these 10 ticks, and the zombie that stood at 4,0,0
        // has been moved off that spot.
        printed = run("tick 10", "list");
        assertHas(printed, "particle EXPLOSION_LARGE x50 at world 0.00,-1.00,0.00");
        assertLacks(printed, "Zombie at world 4.00,0.00,0.00");
        assertHas(printed, STATS);
    }

    @Test
    void minionsAppearOnAirBlocksWithTheConfiguredNameAndStats() throws Exception {
        startWithGiant(null, 222);
        String printed = run("setblock world 1 0 1 STONE", "hit p #2 5", "list");
        assertEquals(6, count(printed, "Zombie spawned"), printed);
        assertHas(printed, "Zombie GiantsMinion at world 2.00,0.00,9.00 velocity 0.00,0.00,0.00 health 20.0 "
                + "{GENERIC_MAX_HEALTH=20.0, GENERIC_MOVEMENT_SPEED=0.35, GENERIC_KNOCKBACK_RESISTANCE=10.0}");
    }

    @Test
    void flingPushesTheNearestPlayerAwayWithHunger() throws Exception {
        startWithGiant(null, 20);
        // p, 3 blocks from the giant, is the nearest player, so p is flung and given hunger
        // although far made the hit; far keeps zero velocity.
        String printed = run("player far 0 0 8", "hit far #2 5", "list");
        assertHas(printed, "#3 Player p at world 3.00,0.00,0.00 velocity 1.00,1.00,0.00 health 20.0 {GENERIC_MAX_HEALTH=20.0} "
                + "effects [PotionEffect[type=HUNGER, duration=100, amplifier=2");
        assertHas(printed, "#2 Giant " + NAME + " (name hidden) at world 0.00,0.00,0.00 velocity 1.00,0.00,0.00");
        assertHas(printed, "#4 Player far at world 0.00,0.00,8.00 velocity 0.00,0.00,0.00");
    }

    @Test
    void arrowsAndHitsWithoutASourceAreIgnoredWhileOtherHitsTakeHealth() throws Exception {
        startWithGiant(null, 0);
        // Of the arrow, the sourceless hurt and the hit, only the hit plays a hurt sound and takes
        // 5, leaving 95.
        String printed = run("shoot p #2 5", "hurt #2 5", "hit p #2 5", "list");
        assertEquals(1, count(printed, "sound entity.zombie.hurt at world 0.00,0.00,0.00"), printed);
        assertHas(printed, "health 95.0 {GENERIC_MAX_HEALTH=100.0");

        // A fresh server with projectile invulnerability off, so the arrow now takes the 5.
        startWithGiant(bundledConfig().replace("projectileInvulnerability: true", "projectileInvulnerability: false"), 0);
        assertHas(run("shoot p #2 5", "list"), "health 95.0 {GENERIC_MAX_HEALTH=100.0");
    }

    @Test
    void deathDropsTheLootLogsABadEntryAndKillsTheMinions() throws Exception {
        // Replaces the whole bundled loot list with three entries, the middle one naming a
        // material that does not exist.
        startWithGiant(bundledConfig().replaceAll("loot:\n(  - .*\n)+", "loot: ['DIAMOND:&bGem:1:1', 'NOPE:x:1:1', 'ROTTEN_FLESH:Flesh:1:1']\n"), 222);
        run("hit p #2 5");
        // Reseeded after the minions spawn so the drops from the killing hit are fixed.
        BetterGiant.rand.setSeed(0);
        String printed = run("hit p #2 1000");
        assertHas(printed, "sound entity.zombie.death");
        assertHas(printed, "#2 Giant " + NAME + " dropped 1 DIAMOND '\u00a7bGem'");
        assertHas(printed, "[SEVERE] Unknown item NOPE:x:1:1");
        assertHas(printed, "#2 Giant " + NAME + " dropped 1 ROTTEN_FLESH 'Flesh'");
        // Seven minions die with the giant; no stone is placed here, unlike the minion test, which
        // sees six spawn.
        assertEquals(7, count(printed, "Zombie GiantsMinion died"), printed);
    }

    @Test
    void saveKillsTheMinionsButNotTheGiant() throws Exception {
        startWithGiant(null, 222);
        run("hit p #2 5");
        String printed = run("save", "list");
        assertEquals(7, count(printed, "Zombie GiantsMinion died"), printed);
        assertHas(printed, "#2 Giant " + NAME);
    }
}
