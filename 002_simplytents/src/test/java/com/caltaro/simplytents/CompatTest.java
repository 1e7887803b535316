/*
 * Boots one dedicated-server game for the whole class and checks two mod integrations through the
 * TestGame helpers. One is the Cold Sweat block temperature that a placed tent gives off around a
 * zone above it. The other is the Underlay overlays inside a tent, which must ride along in the
 * packed item and come back rotated when the tent is placed with a different facing. Each test
 * uses its own x range, so the tents never overlap in the shared level.
 */
package com.caltaro.simplytents;

import static com.caltaro.simplytents.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.dooji.underlay.UnderlayManager;
import com.momosoftworks.coldsweat.api.util.TemperatureAPI;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Tents with the Cold Sweat and Underlay stand-ins, which the stand-in loader lists as loaded mods. */
class CompatTest {
    @BeforeAll static void start() { boot(Dist.DEDICATED_SERVER); }

    /**
     * World temperature is static state shared by every test; one test leaves it null, so it is
     * put back to 0.8 after each test so the next one starts from a known value.
     */
    @AfterEach void plains() { TemperatureAPI.setWorldTemperature(0.8); }

    /**
     * Looks the id up in the minecraft namespace and takes the block's default state, so any other
     * property must be set by the caller, as with the log's axis below.
     */
    static BlockState state(String id) { return BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace(id)).defaultBlockState(); }

    /** The player places a tent at (x, GROUND, 0) looking west (the tent faces east); returns its core. */
    static BlockPos tent(ServerPlayer p, int x) {
        use(p, new ItemStack(ModItems.TENT.get()), new BlockPos(x, GROUND, 0));
        // The core is always four blocks above the clicked ground cell; the zone and overlay
        // offsets in the tests are measured from this position.
        return new BlockPos(x, GROUND + 4, 0);
    }

    @Test
    void aTentWarmsAPlayerAtItsZoneInAColdWorld() { // zone centre core + (0, 3, -3) turned east = (3, 3, 0): above and outside the tent, as written
        ServerPlayer p = player("cold", 4.5, 0.5, 90f);
        BlockPos core = tent(p, 0);
        // Adding 0.5 to x and z and 3.5 to y puts the player at the middle of cell core + (3, 3,
        // 0), the zone centre.
        p.moveTo(core.getX() + 3.5, core.getY() + 3.5, core.getZ() + 0.5, 0f, 0f);
        run(null, "temp world -0.5");
        // The command reply sums the two parts: world -0.5 plus the tent's 0.8 from blocks gives
        // 0.3.
        assertEquals(List.of("cold: world -0.500 + blocks 0.800 = 0.300"), run(null, "temp get cold"));
    }

    @Test
    void zoneWarmsWhenColdCoolsWhenWarmDoesBothWhenUnknownAndFadesToItsRadius() {
        ServerPlayer p = player("feel", 104.5, 0.5, 90f);
        BlockPos core = tent(p, 100);
        // Null stands for an unknown world temperature; its expected centre value is -0.7 (0.8 -
        // 1.5), so warming and cooling both apply.
        Double[] worlds = {-0.5, 0.8, null};
        double[] atCentre = {0.8, -1.5, 0.8 - 1.5};
        // Offsets are paired with falloff by index, so the player sits at 0, 0.75 and 1.6 blocks
        // east of the centre; with world -0.5 at 0.75 the expected value is 0.8 * 0.5 = 0.4, and
        // at 1.6 it is 0.
        double[] offsets = {0, 0.75, 1.6}, falloff = {1, 0.5, 0};
        for (int w = 0; w < 3; w++) for (int d = 0; d < 3; d++) {
            TemperatureAPI.setWorldTemperature(worlds[w]);
            p.moveTo(core.getX() + 3.5 + offsets[d], core.getY() + 3.5, core.getZ() + 0.5, 0f, 0f);
            assertEquals(atCentre[w] * falloff[d], TemperatureAPI.getBlockTemperature(p), 1e-9, worlds[w] + " at " + offsets[d]);
        }
    }

    @Test
    void overlaysInsideTravelWithThePackedTentAndComeBackTurned() { // packed facing east, placed facing north (a quarter turn left)
        ServerPlayer p = player("gardener", 204.5, 0.5, 90f);
        BlockPos core = tent(p, 200);
        // The log's axis is set to X so that the quarter turn on placing can be seen as a change
        // to Z.
        BlockState grass = state("short_grass"), log = state("oak_log").setValue(RotatedPillarBlock.AXIS, Direction.Axis.X);
        // Core - 3 in y is GROUND + 1, one block above the ground cell, which is inside the tent.
        UnderlayManager.addOverlay(level, core.offset(-1, -3, -1), grass);
        UnderlayManager.addOverlay(level, core.offset(1, -3, 0), log);
        // Shift is held only for the empty-hand use that packs the tent, then released so later
        // uses are not sneak-clicks.
        p.setShiftKeyDown(true);
        use(p, ItemStack.EMPTY, core);
        p.setShiftKeyDown(false);
        ItemStack packed = p.getMainHandItem();
        // The packed item's custom data is expected to hold one compound entry per overlay under
        // UnderlayData, two here.
        assertEquals(2, packed.get(DataComponents.CUSTOM_DATA).copyTag().getList("UnderlayData", Tag.TAG_COMPOUND).size());
        assertNull(UnderlayManager.getOverlay(level, core.offset(-1, -3, -1)));
        assertNull(UnderlayManager.getOverlay(level, core.offset(1, -3, 0)));

        // The camper stands south of the new spot looking north (yaw 0 looks toward +z), so this
        // tent faces north, a quarter turn left of the packed east facing.
        use(player("camper", 300.5, -4.5, 0f), packed, new BlockPos(300, GROUND, 0));
        BlockPos core2 = new BlockPos(300, GROUND + 4, 0);
        // A left quarter turn maps an offset (x, z) to (z, -x): grass at (-1, -1) lands at (-1,
        // 1), and the log at (1, 0) lands at (0, -1).
        assertEquals(grass, UnderlayManager.getOverlay(level, core2.offset(-1, -3, 1)));
        // The same turn swaps the log's horizontal axis, X becoming Z.
        assertEquals(log.setValue(RotatedPillarBlock.AXIS, Direction.Axis.Z), UnderlayManager.getOverlay(level, core2.offset(0, -3, -1)));
    }
}
