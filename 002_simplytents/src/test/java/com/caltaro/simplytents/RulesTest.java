/*
 * Checks the mod's gameplay rules by driving them through the same actions the game uses: placing
 * items, packing tents, ticking the server, retargeting mobs and setting spawn points. All tests
 * share one overworld booted through TestGame. Each test first resets the options it changes, so
 * no test depends on another's settings. Each test builds on its own x range (20–60, 120–160, 300,
 * 400, 450, 500, 600), so tents and mobs from one test never reach another's.
 */
package com.caltaro.simplytents;

import static com.caltaro.simplytents.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.caltaro.simplytents.config.SimplyTentsConfig;
import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentRoofBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The gameplay rules, each run through the game action or event that triggers it. */
class RulesTest {
    /**
     * boot returns at once when a server already exists in this JVM, so this class reuses it.
     */
    @BeforeAll static void start() { boot(Dist.DEDICATED_SERVER); }

    /**
     * Config values are static and outlive a test, so every option changed below is put back here
     * before each test.
     */
    @BeforeEach void defaults() {
        SimplyTentsConfig.MAX_CONTAINERS_PER_TENT.set(-1);
        SimplyTentsConfig.ALLOW_TENTS_IN_CONTAINERS.set(true);
        SimplyTentsConfig.CONTAINER_WHITELIST.set(List.of("supplementaries:sack"));
        SimplyTentsConfig.HEAVY_TENT_THRESHOLD.set(0);
        SimplyTentsConfig.MOBS_IGNORE_TENTED_PLAYERS.set(false);
    }

    /** Places a plain tent whose interior is x-1..x+1, GROUND+1..GROUND+3, z-1..z+1; returns its core. */
    static BlockPos tent(ServerPlayer p, int x, int z) {
        // Clicking the top of the ground cell builds the tent above it; the assertion fails here
        // if placement was refused, so callers can rely on the returned core.
        use(p, new ItemStack(ModItems.TENT.get()), new BlockPos(x, GROUND, z));
        BlockPos core = new BlockPos(x, GROUND + 4, z);
        assertInstanceOf(MyGeoBlock.class, level.getBlockState(core).getBlock());
        return core;
    }

    /**
     * The time supplier always says time is left, so each call runs one full server tick.
     */
    static void ticks(int n) { for (int i = 0; i < n; i++) server.tickServer(() -> true); }

    /**
     * Returns the saved form of the player's slowness effect, or null without one, so tests can
     * read its amplifier and visibility flags.
     */
    static CompoundTag slowness(ServerPlayer p) {
        return p.getActiveEffects().stream().filter(e -> e.getEffect() == MobEffects.MOVEMENT_SLOWDOWN)
                .findFirst().map(MobEffectInstance::save).orElse(null);
    }

    /**
     * Example for cap 2: the first two chests on the interior's west column x-1 stay, the third is
     * undone, four chests in hand become two, and the action bar names the cap.
     */
    @Test
    void containerCapUndoesPlacementsPastIt() { // -1 no cap, 0 none at all, N keeps N; outside tents never counted
        int x = 0;
        for (int cap : new int[]{-1, 0, 2}) {
            SimplyTentsConfig.MAX_CONTAINERS_PER_TENT.set(cap);
            // The name gives cap0, cap1 and cap3 for the three caps, and x moves 20 blocks on each
            // pass so every tent gets fresh ground; yaw 90 faces the player west toward the tent.
            ServerPlayer p = player("cap" + (cap + 1), (x += 20) + 4.5, 0.5, 90f);
            tent(p, x, 0);
            p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Blocks.CHEST.asItem(), 4));
            int kept = 0;
            for (int z = -1; z <= 1; z++) {
                // Clicking the UP face of a ground cell puts the chest at GROUND + 1, which is
                // inside the interior.
                use(p, new BlockPos(x - 1, GROUND, z), Direction.UP);
                if (level.getBlockState(new BlockPos(x - 1, GROUND + 1, z)).is(Blocks.CHEST)) kept++;
            }
            assertEquals(cap < 0 ? 3 : cap, kept);
            // A placement that is undone gives the chest back to the hand.
            assertEquals(4 - kept, p.getMainHandItem().getCount());
            assertEquals(cap < 0 ? null : cap == 0 ? "Containers cannot be placed inside tents." : "This tent already holds 2 containers.", actionBar(p));
            // x + 3 lies outside the interior x-1..x+1, so it succeeds even after the cap was
            // reached.
            use(p, new BlockPos(x + 3, GROUND, 0), Direction.UP);
            assertTrue(level.getBlockState(new BlockPos(x + 3, GROUND + 1, 0)).is(Blocks.CHEST));
        }
    }

    /**
     * Each row holds the allow flag, the single whitelist entry and the number of drops expected.
     * With tents disallowed and only the sack whitelisted, the tipi in the chest is ejected (1);
     * whitelisting the chest keeps it (0).
     */
    @Test
    void tentsStayOutOfContainersUnlessAllowedOrWhitelisted() { // bundle refusal; ejection on pack, whitelist hit/miss
        int x = 100;
        for (Object[] c : new Object[][]{{true, "supplementaries:sack", 0}, {false, "supplementaries:sack", 1}, {false, "minecraft:chest", 0}}) {
            SimplyTentsConfig.ALLOW_TENTS_IN_CONTAINERS.set((Boolean) c[0]);
            SimplyTentsConfig.CONTAINER_WHITELIST.set(List.of((String) c[1]));
            // tryInsert returns how many items went in, so 0 means the bundle refused the tent or
            // canvas wall.
            for (ItemStack item : List.of(new ItemStack(ModItems.TENT.get()), new ItemStack(ModItems.CANVAS_WALL.get())))
                assertEquals((Boolean) c[0] ? 1 : 0, new BundleContents.Mutable(BundleContents.EMPTY).tryInsert(item));

            ServerPlayer p = player("nest" + x, (x += 20) + 4.5, 0.5, 90f);
            BlockPos core = tent(p, x, 0);
            use(p, new ItemStack(Blocks.CHEST.asItem()), new BlockPos(x, GROUND, 0));
            ((Container) level.getBlockEntity(new BlockPos(x, GROUND + 1, 0))).setItem(0, new ItemStack(ModItems.SMALL_TIPI_TENT.get()));
            // An empty hand while sneaking makes the click on the core pack the tent.
            p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
            p.setShiftKeyDown(true);
            use(p, core, Direction.UP);
            // Any item entity within four blocks of the core counts as an ejected item.
            long ejected = level.getEntitiesOfClass(ItemEntity.class, new AABB(core).inflate(4), e -> true).size();
            assertEquals(c[2], (int) ejected, String.valueOf(c[1]));
            // The packed contents are checked by substring on the custom data's text form.
            String packed = p.getMainHandItem().get(DataComponents.CUSTOM_DATA).copyTag().toString();
            assertTrue(packed.contains("minecraft:chest"));
            // The tipi is in the packed data exactly when it was not ejected.
            assertEquals(ejected == 0, packed.contains("simplytents:small_tipi_tent"), packed);
        }
    }

    /**
     * Checks that only carrying more than the threshold slows the player, with a hidden effect,
     * that threshold 0 disables it, and that canvas walls count too.
     */
    @Test
    void carryingMoreTentsThanTheThresholdSlowsThePlayer() { // > threshold slows (hidden), == threshold not, 0 = off
        SimplyTentsConfig.HEAVY_TENT_THRESHOLD.set(2);
        SimplyTentsConfig.HEAVY_TENT_SLOWNESS_LEVEL.set(1);
        ServerPlayer p = player("porter", 300.5, 0.5, 0f);
        // Three tent items exceed the threshold of 2.
        for (int i = 0; i < 3; i++) p.getInventory().add(new ItemStack(ModItems.TENT.get()));
        ticks(10);
        CompoundTag s = slowness(p);
        assertEquals(1, s.getByte("amplifier"));
        // Both flags must be false: no particles and no icon.
        assertFalse(s.getBoolean("show_particles") || s.getBoolean("show_icon"));
        p.getInventory().items.set(0, ItemStack.EMPTY);
        ticks(30);
        assertNull(slowness(p));
        // The canvas wall is added while the check is off; re-enabling threshold 2 must slow the
        // player again, so the wall counts toward the carried total.
        p.getInventory().add(new ItemStack(ModItems.CANVAS_WALL.get()));
        SimplyTentsConfig.HEAVY_TENT_THRESHOLD.set(0);
        ticks(30);
        assertNull(slowness(p));
        SimplyTentsConfig.HEAVY_TENT_THRESHOLD.set(2);
        ticks(10);
        assertNotNull(slowness(p));
    }

    /**
     * A zombie outside must ignore the player inside the tent, target them once they step out, and
     * drop them on return. An attack by the player makes it target them even inside. With the
     * option off, the zombie targets them again.
     */
    @Test
    void mobsLoseAPlayerInsideATentUnlessHurtByThem() { // refused, wiped, attacked-mob exception, option off
        SimplyTentsConfig.MOBS_IGNORE_TENTED_PLAYERS.set(true);
        ServerPlayer p = player("hider", 404.5, 0.5, 90f);
        tent(p, 400, 0);
        // 400.5 is the interior's centre column.
        p.moveTo(400.5, GROUND + 1, 0.5, 0f, 0f);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.moveTo(406.5, GROUND + 1, 0.5, 0f, 0f);
        level.addFreshEntity(zombie);
        ticks(20);
        assertNull(zombie.getTarget());
        // 403.5 is past the interior edge at x 401, so the player is exposed.
        p.moveTo(403.5, GROUND + 1, 0.5, 0f, 0f);
        ticks(20);
        assertSame(p, zombie.getTarget());
        p.moveTo(400.5, GROUND + 1, 0.5, 0f, 0f);
        ticks(20);
        assertNull(zombie.getTarget());
        // The console command must answer with exactly one message; afterwards the zombie has been
        // hurt by the player.
        assertEquals(1, run(null, "player hider attack " + zombie.getUUID()).size());
        ticks(20);
        assertSame(p, zombie.getTarget());
        SimplyTentsConfig.MOBS_IGNORE_TENTED_PLAYERS.set(false);
        // Clearing the attacker and the target makes the last check show the option alone, not the
        // earlier attack.
        zombie.setLastHurtByMob(null);
        zombie.setTarget(null);
        ticks(20);
        assertSame(p, zombie.getTarget());
    }

    /**
     * The zombie is never added to the level; setTarget is called directly to test the refusal.
     */
    @Test
    void concealmentIsCachedUntilThePlayerLogsOut() { // cache per player, cleared by PlayerLoggedOutEvent
        SimplyTentsConfig.MOBS_IGNORE_TENTED_PLAYERS.set(true);
        ServerPlayer p = player("quitter", 454.5, 0.5, 90f);
        tent(p, 450, 0);
        p.moveTo(450.5, GROUND + 1, 0.5, 0f, 0f);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setTarget(p);
        assertNull(zombie.getTarget());
        // Even ten blocks outside the tent the target is still refused, so the earlier result is
        // reused.
        p.moveTo(460.5, GROUND + 1, 0.5, 0f, 0f);
        zombie.setTarget(p);
        assertNull(zombie.getTarget());
        // Removing the player from the list logs them out, after which the target is accepted.
        server.getPlayerList().remove(p);
        zombie.setTarget(p);
        assertSame(p, zombie.getTarget());
    }

    /**
     * Each row is {spawn x, expected stored previous x, or -1 for none}. 510 stores nothing; 500
     * stores 510; 503, three blocks away, keeps 510 instead of writing 500; 504 clears it.
     */
    @Test
    void spawnNearATentRemembersThePreviousOneAwayForgetsIt() { // near (<= 3 blocks) stores once, away clears
        ServerPlayer p = player("sleeper", 510.5, 0.5, 0f);
        tent(p, 500, 0);
        CompoundTag data = p.getPersistentData();
        int y = GROUND + 1;
        for (int[] c : new int[][]{{510, -1}, {500, 510}, {503, 510}, {504, -1}}) {
            run(null, "spawnpoint sleeper " + c[0] + " " + y + " 0");
            assertEquals(c[1] > 0, data.contains("SimplyTentsPrevSpawnX"), "spawn at x " + c[0]);
            if (c[1] > 0) assertEquals(c[1], data.getInt("SimplyTentsPrevSpawnX"));
        }
        // Setting a spawn near the tent again stores a previous spawn, whose dimension and height
        // are then checked.
        run(null, "spawnpoint sleeper 502 " + y + " 0");
        assertEquals("minecraft:overworld", data.getString("SimplyTentsPrevSpawnDim"));
        assertEquals(y, data.getInt("SimplyTentsPrevSpawnY"));
    }

    @Test
    void transparentTentsLetSkyLightThrough() { // with the default tentTransparent = true
        BlockPos core = tent(player("sun", 604.5, 0.5, 90f), 600, 0);
        // A light-block value of 0 means the core stops no light.
        assertEquals(0, level.getBlockState(core).getLightBlock(level, core));
        // Full sky light 15 must reach both the cell under the core and the cell under the shell
        // block one to the east.
        assertEquals(List.of(15, 15), List.of(level.getBrightness(LightLayer.SKY, core.below()), level.getBrightness(LightLayer.SKY, core.offset(1, 0, 0).below())));
        assertInstanceOf(TentRoofBlock.class, level.getBlockState(core.offset(1, 0, 0)).getBlock()); // through the shell too
    }
}
