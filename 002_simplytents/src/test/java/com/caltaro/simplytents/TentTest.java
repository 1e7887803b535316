/*
 * Drives every tent kind through player actions: placement in four facings, refusal when space is
 * blocked, zip doors, and packing with interior blocks and captured entities. It also covers
 * placing again in a new facing, pickup rules, spawn logic, and customising then breaking. fresh
 * hands out ground cells 40 blocks apart along x at z 300 through the static counter spots, so
 * sites never overlap. looking puts a new player six blocks back, facing the site. Related values
 * are compared as one list, so a failure shows them all.
 */
package com.caltaro.simplytents;

import static com.caltaro.simplytents.TestGame.*;
import static com.caltaro.simplytents.config.SimplyTentsConfig.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.caltaro.simplytents.tent.block.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.*;

// tents placed, packed, customised and opened from players' actions, then the rules packing rests on
class TentTest {
    /**
     * The fifteen registry paths that placeEveryKindFacingThePlayerAndOpenItsDoor places in every
     * facing.
     */
    static String[] KINDS = {"tent", "wall_tent", "roof_tent", "zip_tent", "duo_tent", "large_tent", "duo_wall_tent", "large_wall_tent",
            "duo_roof_tent", "large_roof_tent", "duo_zip_tent", "large_zip_tent", "tipi_tent", "yurt_tent", "small_tipi_tent"};
    /**
     * Counts sites handed out; also used in player names, so each new player's name differs from
     * the last.
     */
    static int spots;

    @BeforeEach
    void defaults() {
        // Only the first call boots; the options below are reset before every test.
        boot(Dist.DEDICATED_SERVER);
        RESTRICT_PICKUP.set(false); CAPTURED_ENTITIES.set("DECORATION"); SPAWN_LOGIC.set("VANILLA");
    }

    /**
     * Each call moves the next site 40 blocks east.
     */
    static BlockPos fresh() { return new BlockPos(40 * spots++, GROUND, 300); }
    static BlockState at(BlockPos p) { return level.getBlockState(p); }
    static BlockState state(String id) { return BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id)).defaultBlockState(); }
    static CompoundTag data(ItemStack s) { return s.get(DataComponents.CUSTOM_DATA).copyTag(); }
    static MyGeoBlock geo(BlockPos core) { return (MyGeoBlock) at(core).getBlock(); }
    /**
     * Shell cells come from the tent block for the core's position and its current FACING.
     */
    static List<BlockPos> shell(BlockPos core) { return geo(core).computeRoofPositions(core, at(core).getValue(MyGeoBlock.FACING)); }
    static List<Entity> inside(AABB box) { return level.getEntitiesOfClass(Entity.class, box, e -> true); }
    /**
     * Signed horizontal distance from core to c along d; e.g. a cell two blocks north with d NORTH
     * gives 0·0 + (−2)·(−1) = 2.
     */
    static int along(BlockPos c, BlockPos core, Direction d) { return (c.getX() - core.getX()) * d.getStepX() + (c.getZ() - core.getZ()) * d.getStepZ(); }

    // 6 blocks back from ground cell g, looking along d
    static ServerPlayer looking(BlockPos g, Direction d) { return player("p" + spots, g.getX() + .5 - 6 * d.getStepX(), g.getZ() + .5 - 6 * d.getStepZ(), d.toYRot()); }

    // the tent core built, or null
    static BlockPos place(ServerPlayer p, ItemStack stack, BlockPos g) {
        // Holds the stack in the main hand and clicks the ground cell's top face.
        use(p, stack, g);
        // Scans g+1 to g+6 for the first tent block instead of assuming a fixed core height.
        for (int y = 1; y <= 6; y++) if (at(g.above(y)).getBlock() instanceof MyGeoBlock) return g.above(y);
        return null;
    }

    static ItemStack pack(ServerPlayer p, BlockPos core) {
        // Sneaking with an empty hand packs the tent; sneaking is turned off again so later clicks
        // open doors instead.
        p.setShiftKeyDown(true); use(p, ItemStack.EMPTY, core); p.setShiftKeyDown(false);
        return p.getMainHandItem();
    }

    // an anvil-named tent item with colour, frame and trim
    static ItemStack custom(String kind) {
        CompoundTag t = new CompoundTag();
        // FrameBlockId is given without a namespace; the placed tent reports it as
        // minecraft:spruce_log.
        t.putInt("TentColor", 0x123456); t.putString("FrameBlockId", "spruce_log"); t.putString("TrimId", "coast");
        ItemStack s = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("simplytents:" + kind)));
        s.set(DataComponents.CUSTOM_DATA, CustomData.of(t)); s.set(DataComponents.CUSTOM_NAME, Component.literal("Camp"));
        return s;
    }

    static void refused(ServerPlayer p, ItemStack stack, BlockPos g, BlockPos in) {
        // Dirt at in blocks the space; clearing old messages makes actionBar see only this
        // attempt.
        level.setBlockAndUpdate(in, state("dirt")); p.actionBarMessages.clear();
        // A refusal builds nothing, shows the message, leaves the stack at one item and leaves the
        // dirt in place.
        assertEquals(Arrays.asList(null, "Not enough space to place this tent!", 1, state("dirt")),
                Arrays.asList(place(p, stack, g), actionBar(p), stack.getCount(), at(in)));
        // The dirt is removed so the next placement at g can succeed.
        level.removeBlock(in, false);
    }

    /**
     * Places each kind in all four facings with custom data, checking refusals, facing, shell
     * blocks, block entity data and zip-tent doors.
     */
    @Test
    void placeEveryKindFacingThePlayerAndOpenItsDoor() {
        for (String kind : KINDS) for (Direction look : new Direction[]{NORTH, EAST, SOUTH, WEST}) {
            BlockPos g = fresh(); ServerPlayer p = looking(g, look);
            ItemStack stack = custom(kind);
            refused(p, stack, g, g.above(2)); // a block in the interior
            BlockPos core = place(p, stack, g);
            String w = kind + look;
            Direction want = look.getOpposite(); // wall tents turn a quarter more
            assertEquals(kind.contains("wall") ? want.getCounterClockWise() : want, at(core).getValue(MyGeoBlock.FACING), w);
            List<BlockPos> shell = shell(core);
            for (BlockPos s : shell) assertInstanceOf(TentRoofBlock.class, at(s).getBlock(), w + s);
            TentBlockEntity be = (TentBlockEntity) level.getBlockEntity(core);
            assertEquals(List.of(p.getUUID(), 0x123456, "minecraft:spruce_log", "coast", "Camp"), List.of(be.getOwnerUUID(), be.getColor(),
                    be.getFrameBlockId().toString(), be.getTrimId(), be.getCustomName().getString()), w);
            // an empty hand opens and closes the door (core, doorway cells mid-front)
            for (boolean open : geo(core) instanceof ZipTentBlock ? new boolean[]{true, false} : new boolean[0]) {
                // Each click toggles the door: the first opens, the second closes.
                use(p, ItemStack.EMPTY, core);
                List<BlockPos> door = shell.stream().filter(c -> at(c).getValue(TentRoofBlock.OPEN)).toList();
                // When open, at least two shell cells are open, and every open cell lies more than
                // one block in front of the core on its centre line.
                assertEquals(List.of(open, open, true), List.of(at(core).getValue(ZipTentBlock.OPEN), door.size() >= 2,
                        door.stream().allMatch(d -> along(d, core, want) > 1 && along(d, core, want.getClockWise()) == 0)), w);
            }
            // Packing must yield a stack of one that is refused the same way when a shell cell is
            // blocked.
            refused(p, pack(p, core), g, shell.get(0)); // a block in the shell
        }
    }

    @Test
    void onShortGrassTheSpaceIsCheckedFromTheGrassCellTheTentTakes() {
        // Short grass fills the cell above the ground, where the interior would start.
        BlockPos g = fresh(), grass = g.above(); ServerPlayer p = looking(g, NORTH);
        level.setBlockAndUpdate(grass, state("short_grass"));
        ItemStack stack = new ItemStack(ModItems.TENT.get());
        // The block beside the grass in the interior still refuses placement, so the space is
        // checked from the grass cell.
        refused(p, stack, grass, grass.relative(EAST)); // beside the grass, in the interior
        // Dirt four above the grass sits just over the shell, so placement must still succeed,
        // with the core three above the grass.
        level.setBlockAndUpdate(grass.above(4), state("dirt")); // just above the shell
        assertEquals(grass.above(3), place(p, stack, grass));
    }

    // packing and placing again in each capture mode; with ALL entities alone
    @Test
    void packAndPlaceAgainTurned() {
        // modes and ids run in step: mode m must capture ids 0..m.
        List<String> modes = List.of("DECORATION", "FRIENDLY", "ALL"), ids = List.of("minecraft:armor_stand", "minecraft:cow", "minecraft:zombie");
        for (int m = 0; m < 3; m++) {
            CAPTURED_ENTITIES.set(modes.get(m));
            BlockPos g = fresh(), g2 = fresh(); ServerPlayer p = looking(g, SOUTH); // faces NORTH: template offsets are world offsets
            // The chest goes one block west of centre on the interior floor.
            BlockPos core = place(p, custom("tent"), g), chest = core.offset(-1, -3, 0), roof = shell(core).get(0);
            // No chest is placed in ALL mode, so InteriorData is expected to be empty there.
            if (m < 2) {
                level.setBlockAndUpdate(chest, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, EAST));
                ((ChestBlockEntity) level.getBlockEntity(chest)).setItem(3, new ItemStack(Items.GLOW_INK_SAC, 7));
            }
            for (int i = 0; i < 3; i++) {
                Entity e = EntityType.byString(ids.get(i)).orElseThrow().create(level);
                // Entity i stands at x offset 1.5−i and z offset 0.5 or 1.5 from the core; the
                // armor stand is at (+1.5, +0.5).
                e.moveTo(core.getX() + 1.5 - i, core.getY() - 3, core.getZ() + .5 + i % 2, 0, 0);
                level.addFreshEntity(e);
            }
            AABB box = geo(core).interiorRegion(core);
            ItemStack packed = pack(p, core);
            CompoundTag tag = data(packed);
            String w = modes.get(m);
            // Entities not captured stay behind: 2−m remain in the old interior.
            assertEquals(List.of(0x123456, "coast", p.getUUID(), "Camp", m < 2 ? 1 : 0, 2 - m), List.of(tag.getInt("TentColor"), tag.getString("TrimId"),
                    tag.getUUID("OwnerUUID"), packed.getHoverName().getString(), tag.getList("InteriorData", Tag.TAG_COMPOUND).size(), inside(box).size()), w);
            assertEquals(ids.subList(0, m + 1), tag.getList("EntityData", Tag.TAG_COMPOUND).stream()
                    .map(t -> ((CompoundTag) t).getCompound("EntityTag").getString("id")).sorted().toList(), w);
            // Packing clears the core, the interior blocks and the shell.
            assertTrue(at(core).isAir() && at(chest).isAir() && at(roof).isAir(), w);

            // The quarter turn maps the chest's offset (−1, 0) to (0, −1) and its facing from EAST
            // to SOUTH.
            BlockPos core2 = place(looking(g2, WEST), packed, g2), chest2 = core2.offset(0, -3, -1); // faces EAST: a quarter turn clockwise
            if (m < 2) assertEquals(List.of(SOUTH, 7), List.of(at(chest2).getValue(ChestBlock.FACING),
                    ((ChestBlockEntity) level.getBlockEntity(chest2)).getItem(3).getCount()), w);
            List<Entity> back = inside(geo(core2).interiorRegion(core2));
            Entity stand = back.stream().filter(e -> e.getType() == EntityType.ARMOR_STAND).findFirst().orElseThrow();
            // The armor stand's offset (+1, 0) from the core becomes (0, +1): x + .5, z + 1.5.
            assertEquals(List.of(m + 1, core2.getX() + .5, core2.getY() - 3.0, core2.getZ() + 1.5), List.of(back.size(), stand.getX(), stand.getY(), stand.getZ()), w);
        }
    }

    // a rider is packed inside its vehicle's data: both leave the old site and come back together, still riding
    @Test
    void aVehicleAndItsRiderTravelTogether() {
        // In FRIENDLY mode the zombie alone would be left behind; riding the cow it must travel
        // too.
        CAPTURED_ENTITIES.set("FRIENDLY");
        BlockPos g = fresh(), g2 = fresh(); ServerPlayer p = looking(g, SOUTH);
        BlockPos core = place(p, custom("tent"), g);
        Entity cow = EntityType.COW.create(level), zombie = EntityType.ZOMBIE.create(level);
        for (Entity e : List.of(cow, zombie)) { e.moveTo(core.getX() + .5, core.getY() - 3, core.getZ() + .5, 0, 0); level.addFreshEntity(e); }
        // The force flag makes the zombie mount even if riding checks would refuse it.
        zombie.startRiding(cow, true);
        AABB box = geo(core).interiorRegion(core);
        ItemStack packed = pack(p, core);
        assertEquals(List.of(), inside(box));
        BlockPos core2 = place(looking(g2, SOUTH), packed, g2);
        List<Entity> back = inside(geo(core2).interiorRegion(core2));
        Entity cow2 = back.stream().filter(e -> e.getType() == EntityType.COW).findFirst().orElseThrow();
        // Both entities return, and the cow still carries a passenger found in the new interior.
        assertEquals(List.of(2, true), List.of(back.size(), cow2.hasPassenger(back::contains)));
    }

    // restrictPickup, do_not_pack, beds across the edge
    @Test
    void pickupRules() {
        // With restricted pickup only the owner may pack, so the second player must be turned
        // away.
        RESTRICT_PICKUP.set(true);
        BlockPos g = fresh(); ServerPlayer p = looking(g, SOUTH), other = looking(g, SOUTH);
        BlockPos core = place(p, custom("tent"), g);
        // s is a bed head facing south and n one facing north; each pair below is a head and its
        // foot.
        BlockState s = state("red_bed").setValue(BedBlock.PART, BedPart.HEAD).setValue(BedBlock.FACING, SOUTH), n = s.setValue(BedBlock.FACING, NORTH);
        // The first bed's foot at z−2 lies outside the interior z−1..z+1; the second bed lies
        // wholly inside; the crafting table is at z+1.
        BlockPos[] cells = {core.offset(1, -3, -1), core.offset(1, -3, -2), core.offset(-1, -3, -1), core.offset(-1, -3, 0), core.offset(0, -3, 1)};
        BlockState[] states = {s, s.setValue(BedBlock.PART, BedPart.FOOT), n, n.setValue(BedBlock.PART, BedPart.FOOT), state("crafting_table")};
        // Flag 2 updates clients without neighbour updates, so each half stays as set.
        for (int i = 0; i < 5; i++) level.setBlock(cells[i], states[i], 2);
        // The refused player's hand stays empty and the action bar gives the reason.
        assertEquals(List.of(true, "This tent belongs to someone else!"), List.of(pack(other, core).isEmpty(), "" + actionBar(other)));
        assertEquals(2, data(pack(p, core)).getList("InteriorData", Tag.TAG_COMPOUND).size()); // the bed wholly inside
        // Only the bed wholly inside (cells 2 and 3) is removed; the crossing bed and the crafting
        // table stay.
        for (int i = 0; i < 5; i++) assertEquals(i == 2 || i == 3 ? state("air") : states[i], at(cells[i]), "" + i);
    }

    /**
     * Each row gives the spawn logic, whether an earlier home exists, and the text the chat must
     * contain.
     */
    @Test
    void spawnPointsInsideFollowSpawnLogic() {
        for (String[] c : new String[][]{{"CAMP", "", "locked to this campsite"}, {"HOME", "home", "restored to your home"},
                {"HOME", "", "No previous home found"}, {"VANILLA", "", "-"}}) {
            SPAWN_LOGIC.set(c[0]);
            BlockPos g = fresh(); ServerPlayer p = looking(g, SOUTH);
            BlockPos core = place(p, custom("tent"), g), bed = core.below(3);
            // For the home row a respawn at ZERO is set first, so a previous home exists.
            if (c[1].length() > 0) p.setRespawnPosition(level.dimension(), BlockPos.ZERO, 0, true, false);
            p.setRespawnPosition(level.dimension(), bed, 0, true, false);
            pack(p, core);
            // VANILLA keeps the bed and sends no matching message; CAMP and HOME without a home
            // move the respawn to the core; HOME with one restores ZERO.
            assertEquals(List.of(c[0].equals("VANILLA") ? bed : c[1].isEmpty() ? core : BlockPos.ZERO, !c[0].equals("VANILLA")),
                    List.of(p.getRespawnPosition(), p.chatMessages.stream().anyMatch(t -> t.getString().contains(c[2]))), c[0] + c[1]);
        }
    }

    /**
     * Customises a zip tent with dye, glow ink, a log and ink, then packs, places and breaks it,
     * checking that the changes reach the dropped item.
     */
    @Test
    void customiseThenBreak() {
        BlockPos g = fresh(); ServerPlayer p = looking(g, SOUTH);
        BlockPos core = place(p, custom("zip_tent"), g);
        TentBlockEntity be = (TentBlockEntity) level.getBlockEntity(core);
        ItemStack red = new ItemStack(Items.RED_DYE, 2);
        // Each held item is used on the core in turn; the dye stack of two drops to one.
        for (ItemStack held : List.of(red, new ItemStack(Items.GLOW_INK_SAC), new ItemStack(state("oak_log").getBlock()))) use(p, held, core);
        assertEquals(List.of(0x623241 /* 0x123456 + red 0xB3312C, halved */, 1, true, "minecraft:oak_log"), List.of(be.getColor(), red.getCount(), be.isTrimEmissive(), be.getFrameBlockId().toString()));
        // An ink sac turns the trim glow off again.
        use(p, new ItemStack(Items.INK_SAC), core);
        assertFalse(be.isTrimEmissive());

        // Packing and placing at a fresh site checks that the customised values survive the round
        // trip.
        core = place(p, pack(p, core), fresh());
        List<BlockPos> shell = shell(core);
        // Breaking the core as the player must drop exactly one item carrying the tent's data and
        // clear the whole shell.
        p.gameMode.destroyBlock(core);
        List<Entity> drops = inside(new AABB(core).inflate(3));
        ItemStack d = ((ItemEntity) drops.get(0)).getItem();
        CompoundTag tag = data(d);
        assertEquals(List.of(1, ModItems.ZIP_TENT.get(), 0x623241, "minecraft:oak_log", "coast", "Camp"), List.of(drops.size(), d.getItem(),
                tag.getInt("TentColor"), tag.getString("FrameBlockId"), tag.getString("TrimId"), d.getHoverName().getString()));
        for (BlockPos s : shell) assertTrue(at(s).isAir(), "" + s);
        assertTrue(at(core).isAir());
    }
}
