/*
 * Server-side tests that drive canvas walls and zip canvas walls through player actions, using the
 * TestGame helpers for boot, player, use and level. Each case takes its own spot, places a wall
 * from a stack of two items tagged with colour 0x123456, and then checks block states, the base
 * entity's colour, nearby item drops and the hand stack. Most cases loop over both wall kinds, and
 * some also loop over facings, game modes or dummy heights.
 */
package com.caltaro.simplytents;

import static com.caltaro.simplytents.TestGame.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.*;

/** Players place, pack, dye, open and break canvas walls and zip canvas walls, on the wall or through its dummies. */
class CanvasWallTest {
    /**
     * These are item registry paths, and dummy() picks the dummy block by the "zip" prefix.
     */
    static final String[] KINDS = {"canvas_wall", "zip_canvas_wall"};
    /**
     * The counter advances with every fresh() call and also names players in looking(), so spots
     * and player names differ between cases.
     */
    static int spots;

    @BeforeAll static void start() { boot(Dist.DEDICATED_SERVER); }

    /**
     * Spots sit 20 blocks apart on x at z -300 (x 0, 20, 40…), which keeps drops() searches and
     * placed blocks from reaching a neighbouring spot.
     */
    static BlockPos fresh() { return new BlockPos(20 * spots++, GROUND, -300); }
    static BlockState at(BlockPos p) { return level.getBlockState(p); }
    /**
     * This assumes the wall's base cell holds a TentBlockEntity and fails with a cast error
     * otherwise.
     */
    static int colour(BlockPos wall) { return ((TentBlockEntity) level.getBlockEntity(wall)).getColor(); }
    /**
     * Reads TentColor from the stack's custom data. A stack with no custom data throws here.
     */
    static int colour(ItemStack s) { return s.get(DataComponents.CUSTOM_DATA).copyTag().getInt("TentColor"); }
    static String id(ItemStack s) { return BuiltInRegistries.ITEM.getKey(s.getItem()).getPath(); }
    static Block dummy(String kind) { return (kind.startsWith("zip") ? ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK : ModBlocks.CANVAS_WALL_DUMMY_BLOCK).get(); }
    /**
     * Every item entity within 3 blocks of p counts, since the predicate accepts all.
     */
    static List<ItemEntity> drops(BlockPos p) { return level.getEntitiesOfClass(ItemEntity.class, new AABB(p).inflate(3), e -> true); }

    static ItemStack wall(String kind) {
        // A count of two lets a test tell whether one item was consumed: one left after placing,
        // two when the wall was refused in creative.
        ItemStack s = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("simplytents", kind)), 2);
        CompoundTag t = new CompoundTag();
        t.putInt("TentColor", 0x123456);
        s.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
        return s;
    }

    // a player 3 blocks back from ground cell g, looking along d
    static ServerPlayer looking(BlockPos g, Direction d) {
        // The player stands at g's centre pulled back 3 blocks against d. For example d = NORTH
        // (stepZ -1) puts the player at z g+3.5, yawed north toward g.
        return player("p" + spots, g.getX() + 0.5 - 3 * d.getStepX(), g.getZ() + 0.5 - 3 * d.getStepZ(), d.toYRot());
    }

    // right-click on top of ground cell g with a coloured wall: the wall stands on it
    static BlockPos place(ServerPlayer p, String kind, BlockPos g) {
        // The use is aimed at g itself, and callers rely on the wall's base landing on g.above().
        use(p, wall(kind), g);
        return g.above();
    }

    static void sneakUse(ServerPlayer p, BlockPos pos) {
        // Shift is cleared right after the use so that later uses by the same player are not
        // sneaking.
        p.setShiftKeyDown(true);
        use(p, ItemStack.EMPTY, pos);
        p.setShiftKeyDown(false);
    }

    @Test
    void aWallStandsThreeHighFacingThePlayerInTheItemsColour() {
        for (String kind : KINDS) for (Direction d : new Direction[]{NORTH, EAST, SOUTH, WEST}) {
            BlockPos g = fresh();
            ServerPlayer p = looking(g, d);
            BlockPos w = place(p, kind, g);
            String m = kind + " " + d;
            // All three cells must face opposite to the look direction, that is back toward the
            // player.
            for (int i = 0; i < 3; i++) assertEquals(d.getOpposite(), at(w.above(i)).getValue(CanvasWallBlock.FACING), m + i);
            // Both upper cells are the kind's dummy block, the base copies the item's colour, and
            // one of the two items is used up.
            assertEquals(List.of(dummy(kind), dummy(kind), 0x123456, 1), List.of(at(w.above()).getBlock(), at(w.above(2)).getBlock(),
                    colour(w), p.getMainHandItem().getCount()), m);
            // Only zip dummies have TOP: false on the middle cell and true on the top cell.
            if (kind.startsWith("zip")) assertEquals(List.of(false, true), List.of(at(w.above()).getValue(ZipCanvasWallDummyBlock.TOP),
                    at(w.above(2)).getValue(ZipCanvasWallDummyBlock.TOP)), m);
            // clicking the side of a block turns the wall to face out of that side
            level.setBlockAndUpdate(w.relative(EAST, 2), Blocks.DIRT.defaultBlockState());
            // Using the west face of dirt two blocks east places the remaining wall item in the
            // cell between.
            use(p, w.relative(EAST, 2), WEST);
            assertEquals(WEST, at(w.relative(EAST)).getValue(CanvasWallBlock.FACING), m);
        }
    }

    @Test
    void sneakingWithAnEmptyHandPacksTheWallAndItsColourIntoTheInventory() {
        for (String kind : KINDS) for (GameType mode : new GameType[]{GameType.SURVIVAL, GameType.CREATIVE}) {
            BlockPos g = fresh();
            ServerPlayer p = looking(g, NORTH);
            p.gameMode.changeGameModeForPlayer(mode);
            BlockPos w = place(p, kind, g);
            sneakUse(p, w);
            // Packing clears the base and both dummies.
            for (int i = 0; i < 3; i++) assertTrue(at(w.above(i)).isAir(), kind + mode + i);
            ItemStack got = p.getMainHandItem();
            // In creative the hand stays empty. In survival it holds one wall of the same kind
            // that carries the colour.
            if (mode == GameType.CREATIVE) assertTrue(got.isEmpty(), kind);
            else assertEquals(List.of(kind, 1, 0x123456), List.of(id(got), got.getCount(), colour(got)), kind);
        }
    }

    @Test
    void aDyeBlendsIntoTheWallsColour() {
        int dye = DyeColor.RED.getFireworkColor(), want = 0;
        // The expected colour is the per-channel integer average of the wall colour and the dye's
        // firework colour. Shifts 16, 8 and 0 pick the red, green and blue bytes, each halved
        // after adding, with the result rounded down.
        for (int s : new int[]{16, 8, 0}) want |= (((0x123456 >> s & 255) + (dye >> s & 255)) / 2) << s;
        for (String kind : KINDS) {
            BlockPos g = fresh();
            ServerPlayer p = looking(g, NORTH);
            BlockPos w = place(p, kind, g);
            ItemStack red = new ItemStack(Items.RED_DYE, 2);
            use(p, red, w);
            // One of the two dyes is consumed.
            assertEquals(List.of(want, 1), List.of(colour(w), red.getCount()), kind);
        }
    }

    @Test
    void theDummiesPassUseAndBreakingDownToTheWall() {
        // top 1 is the middle dummy and top 2 is the top dummy. Both must forward to the base.
        for (String kind : KINDS) for (int top = 1; top <= 2; top++) {
            BlockPos g = fresh();
            ServerPlayer p = looking(g, NORTH);
            BlockPos w = place(p, kind, g);
            use(p, new ItemStack(Items.BLUE_DYE), w.above(top));
            int c = colour(w);
            // Dyeing through a dummy must change the base entity's colour.
            assertNotEquals(0x123456, c, kind + top);
            p.gameMode.destroyBlock(w.above(top));
            for (int i = 0; i < 3; i++) assertTrue(at(w.above(i)).isAir(), kind + top + i);
            List<ItemEntity> d = drops(w);
            // Exactly one drop is expected, of the same kind and carrying the dyed colour, not the
            // original one.
            assertEquals(List.of(1, kind, c), List.of(d.size(), id(d.get(0).getItem()), colour(d.get(0).getItem())), kind + top);
        }
    }

    @Test
    void anEmptyHandOpensAndClosesAZipWallWithItsDummies() {
        BlockPos g = fresh();
        ServerPlayer p = looking(g, NORTH);
        BlockPos w = place(p, "zip_canvas_wall", g);
        for (boolean open : new boolean[]{true, false}) {
            // The wall is opened by using the base and closed by using the top dummy.
            use(p, ItemStack.EMPTY, open ? w : w.above(2));
            for (int i = 0; i < 3; i++) {
                BlockState s = at(w.above(i));
                assertEquals(open, s.getValue(i == 0 ? ZipCanvasWallBlock.OPEN : ZipCanvasWallDummyBlock.OPEN), "" + i);
                // When open, the base and middle cells lose their collision shape while the top
                // stays solid. When closed, all three collide.
                assertEquals(open && i < 2, s.getCollisionShape(level, w.above(i), CollisionContext.empty()).isEmpty(), "" + i); // a doorway under a solid top
            }
        }
        // Opening and closing leave the colour untouched.
        assertEquals(0x123456, colour(w));
    }

    // without two free cells above, the wall is taken back: a survival player gets the item back as it was
    @Test
    void withoutHeadroomTheWallIsRefusedAndGivenBack() {
        for (String kind : KINDS) for (GameType mode : new GameType[]{GameType.SURVIVAL, GameType.CREATIVE}) {
            BlockPos g = fresh();
            ServerPlayer p = looking(g, NORTH);
            p.gameMode.changeGameModeForPlayer(mode);
            // The dirt goes at g.above(3), the cell the top dummy would need.
            level.setBlockAndUpdate(g.above(3), Blocks.DIRT.defaultBlockState());
            BlockPos w = place(p, kind, g);
            String m = kind + mode;
            // Nothing is placed, and the blocking dirt stays where it was.
            assertEquals(List.of(Blocks.AIR, Blocks.AIR, Blocks.DIRT), List.of(at(w).getBlock(), at(w.above()).getBlock(), at(w.above(2)).getBlock()), m);
            List<ItemEntity> d = drops(w);
            // Creative yields no drop and the stack stays at two. Survival keeps one in hand and
            // drops one wall of the same kind and colour.
            if (mode == GameType.CREATIVE) assertEquals(List.of(0, 2), List.of(d.size(), p.getMainHandItem().getCount()), m);
            else assertEquals(List.of(1, 1, kind, 0x123456), List.of(d.size(), p.getMainHandItem().getCount(), id(d.get(0).getItem()),
                    colour(d.get(0).getItem())), m);
        }
    }

    // a wall is a MyGeoBlock too: packing or breaking one stood against a tent, back to back with another wall, takes neither with it
    @Test
    void removingAWallRemovesItsOwnDummiesAndNothingElse() {
        for (String kind : KINDS) for (boolean pack : new boolean[]{false, true}) {
            BlockPos g = fresh();
            // A tent is placed at g by a player facing south, so its roof shell reaches g+3 east.
            use(looking(g, SOUTH), new ItemStack(ModItems.TENT.get()), g);
            ServerPlayer p = looking(g, WEST);
            // w stands east of the tent shell, and a second wall stands right behind it one block
            // further east.
            BlockPos w = place(p, kind, g.relative(EAST, 3)), shell = w.relative(WEST), behind = place(p, kind, g.relative(EAST, 4));
            // The neighbours are snapshotted so they can be compared after w is removed.
            List<BlockState> before = List.of(at(shell), at(behind), at(behind.above()), at(behind.above(2)));
            assertSame(ModBlocks.TENT_ROOF_BLOCK.get(), at(shell).getBlock());
            if (pack) sneakUse(p, w); else p.gameMode.destroyBlock(w);
            for (int i = 0; i < 3; i++) assertTrue(at(w.above(i)).isAir(), kind + pack + i);
            // The shell and the full wall behind must be unchanged.
            assertEquals(before, List.of(at(shell), at(behind), at(behind.above()), at(behind.above(2))), kind + pack);
        }
    }
}
