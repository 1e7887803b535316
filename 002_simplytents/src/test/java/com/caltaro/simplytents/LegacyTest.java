/*
 * Places blocks and items of the old mod, then checks that each becomes a new tent of the matching
 * kind and colour. Three triggers are tested: a chunk load followed by a server tick, a
 * right-click, and a server tick with the items in the inventory. assertTent reads the block and
 * the block entity colour at the expected core. Each test works at its own coordinates in the
 * shared level.
 */
package com.caltaro.simplytents;

import static com.caltaro.simplytents.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.LegacyTentBlock;
import com.caltaro.simplytents.tent.block.TentBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Tent blocks and items of the old mod turn into the new tents in their colour. */
class LegacyTest {
    @BeforeAll
    static void boot() { TestGame.boot(Dist.DEDICATED_SERVER); }

    /**
     * Old and new ids share the simplytents namespace, so one helper builds both.
     */
    static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("simplytents", path); }

    /** The new tent whose core is at pos: its block and colour. */
    static void assertTent(Block kind, int color, BlockPos core) {
        assertSame(kind, level.getBlockState(core).getBlock(), core.toShortString());
        // The cast fails if the core holds no tent block entity, which also counts as a failed
        // conversion.
        assertEquals(color, ((TentBlockEntity) level.getBlockEntity(core)).getColor());
    }

    @Test
    void oldBlocksOfEachFamilyConvertWhenTheirChunkLoadsAndTheServerTicks() {
        // old tents stood with their block two above the ground; chunk (4, 4) is not loaded yet
        BlockPos tent = new BlockPos(66, GROUND + 2, 66), wall = new BlockPos(66, GROUND + 2, 76), roof = new BlockPos(76, GROUND + 2, 70);
        level.setBlock(tent, BuiltInRegistries.BLOCK.get(id("tent_white")).defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(wall, BuiltInRegistries.BLOCK.get(id("half_tent_orange")).defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(roof, BuiltInRegistries.BLOCK.get(id("blue_tent_roof")).defaultBlockState().setValue(LegacyTentBlock.FACING, Direction.EAST), Block.UPDATE_ALL);
        server.tickServer(() -> true);
        // A tick alone converts nothing: setting the blocks scheduled no conversion.
        assertInstanceOf(LegacyTentBlock.class, level.getBlockState(tent).getBlock()); // nothing scheduled them yet
        // Reloading the chunk from disk fires the load that queues the old blocks, and the next
        // tick turns them into new tents.
        assertTrue(level.reloadChunk(4, 4)); // the chunk read back from disk: ChunkEvent.Load
        server.tickServer(() -> true);
        // Each new core is two above its old block, GROUND + 4, the same core height that placing
        // a tent item gives.
        assertTent(ModBlocks.TENT.get(), 0xF9FFFE, tent.above(2));
        assertTent(ModBlocks.WALL_TENT.get(), 0xF9801D, wall.above(2));
        assertTent(ModBlocks.ROOF_TENT.get(), 0x3C44AA, roof.above(2));
    }

    @Test
    void rightClickConvertsAndFallsBackOneBlockLowerWhenTheFirstSpotIsBlocked() {
        // an old tent hovering 4 above the ground with a block above it: the first try (1 lower) has no room
        BlockPos old = new BlockPos(-40, GROUND + 4, 40);
        level.setBlock(old, BuiltInRegistries.BLOCK.get(id("cyan_half_tent")).defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(old.above(), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer p = player("Alex", -40, 36, 0);
        use(p, old, Direction.NORTH);
        // After the fallback the new core ends at the old block's own cell, and the dirt above it
        // is left in place.
        assertTent(ModBlocks.WALL_TENT.get(), 0x169C9C, old);
        assertSame(Blocks.DIRT, level.getBlockState(old.above()).getBlock());
    }

    @Test
    void anOldTentWithNoRoomBelowItComesBackAsANewTentItem() {
        BlockPos old = new BlockPos(-80, GROUND + 1, 80); // standing on the ground: neither spot below has room
        level.setBlock(old, BuiltInRegistries.BLOCK.get(id("tent_red")).defaultBlockState(), Block.UPDATE_ALL);
        use(player("Kim", -80, 76, 0), old, Direction.NORTH);
        // Gathers item entities within one block around the old position.
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(old).inflate(1), e -> true);
        // The old cell must be air with exactly one drop, so the tent was removed and not
        // converted in place.
        assertEquals(List.of(true, 1), List.of(level.getBlockState(old).isAir(), drops.size()));
        ItemStack tent = drops.get(0).getItem();
        // The drop is the new tent item, with the old colour carried in TentColor in its custom
        // data.
        assertEquals(List.of(id("tent"), 0xB02E26), List.of(BuiltInRegistries.ITEM.getKey(tent.getItem()),
                tent.get(DataComponents.CUSTOM_DATA).copyTag().getInt("TentColor")));
    }

    @Test
    void oldItemsOfEachFamilyConvertInTheMainInventoryAndTheOffHandOnTheNextTick() {
        ServerPlayer p = player("Sam", 200, 200, 0);
        String[][] cases = {{"white_tenton_hand", "tent"}, {"half_tent_orange_on_hand", "wall_tent"}, {"blue_tent_roof_on_hand", "roof_tent"},
                {"red_tent_roof_on_hand", "roof_tent"}};
        // Slot 0 is the first hotbar slot and slots 20 and 35 lie in the main inventory, 35 being
        // its last; the fourth item goes to the off hand.
        int[] slots = {0, 20, 35};
        for (int i = 0; i < 3; i++) p.getInventory().setItem(slots[i], new ItemStack(BuiltInRegistries.ITEM.get(id(cases[i][0]))));
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(BuiltInRegistries.ITEM.get(id(cases[3][0]))));
        // One server tick is enough for every slot to be converted.
        server.tickServer(() -> true);
        int[] colors = {0xF9FFFE, 0xF9801D, 0x3C44AA, 0xB02E26};
        for (int i = 0; i < 4; i++) {
            ItemStack s = i < 3 ? p.getInventory().getItem(slots[i]) : p.getOffhandItem();
            assertEquals(id(cases[i][1]), BuiltInRegistries.ITEM.getKey(s.getItem()), cases[i][0]);
            assertEquals(colors[i], s.get(DataComponents.CUSTOM_DATA).copyTag().getInt("TentColor"));
            // The block entity data names the new block entity type, whose path here matches the
            // item's.
            assertEquals("simplytents:" + cases[i][1], s.get(DataComponents.BLOCK_ENTITY_DATA).copyTag().getString("id"));
        }
    }
}
