/*
 * Client tests run through a console that hosts a server and a client in one process. Blocks are
 * set on the server level, a tick copies them to the client, and frame or drawHeld return the
 * GeckoLib BoneDraw records of what was drawn. The cases cover one renderer per kind, item drawing
 * from custom data, colour handlers, the chunk render layer, off-screen drawing, trims, doors,
 * rain tint and tooltips. Each case builds in its own z band (40, 400, 800, 1200, 1600, 2000) so
 * tents from different cases stay apart.
 */
package com.caltaro.simplytents;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import com.caltaro.simplytents.tent.block.*;
import net.minecraft.client.*;
import net.minecraft.client.main.StandInClientConsole;
import net.minecraft.client.renderer.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import software.bernie.geckolib.renderer.GeoDrawLog.BoneDraw;

/** The client start draws tents and tent items through the renderers, colour handlers and layers the mod registers; tooltips. */
class ClientTest {
    /**
     * There are seventeen kinds, and the first test expects exactly seventeen distinct renderers.
     */
    static final String[] KINDS = {"tent", "wall_tent", "roof_tent", "zip_tent", "canvas_wall_block", "zip_canvas_wall_block", "duo_tent",
            "large_tent", "duo_wall_tent", "large_wall_tent", "duo_roof_tent", "large_roof_tent", "duo_zip_tent", "large_zip_tent",
            "tipi_tent", "yurt_tent", "small_tipi_tent"};
    @TempDir static Path dir;
    static StandInClientConsole game;
    static Minecraft mc;

    @BeforeAll static void start() {
        // Game files go in the temporary directory. TestGame.level is pointed at this server's
        // overworld so TestGame.use and other helpers act on it.
        game = new StandInClientConsole(dir, "Dev");
        mc = game.minecraft;
        TestGame.level = game.server.overworld();
    }

    /**
     * Weather is cleared and 100 ticks are run before each case, so rain set by the rain case does
     * not carry over into later cases.
     */
    @BeforeEach void dry() { game.run("weather clear"); game.run("tick sprint 100"); }

    static Block block(String id) { return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("simplytents", id)); }

    /** A tent core set on the server (its client copy comes with the next tick). */
    static TentBlockEntity tent(String id, int x, int z) {
        // The tent core is set at y 70 on the server.
        TestGame.level.setBlock(new BlockPos(x, 70, z), block(id).defaultBlockState(), Block.UPDATE_ALL);
        // This returns the server instance, while draws refer to the client copy, which is why
        // same() matches by position.
        return (TentBlockEntity) TestGame.level.getBlockEntity(new BlockPos(x, 70, z));
    }

    /** The bones drawn in a frame seen from (x, 72, z) along yaw (0 south, 180 north), after a tick. */
    static List<BoneDraw> frame(double x, double z, float yaw) {
        // The tick runs first so that server-side changes reach the client before drawing.
        game.tick();
        return game.frame(new Vec3(x, 72, z), yaw, 0);
    }

    /** The bone drawn for this item stack, or for the client's copy of this block entity. */
    static BoneDraw bone(List<BoneDraw> draws, Object subject, String bone) {
        // orElseThrow fails the case when the bone was not drawn for that subject.
        return draws.stream().filter(d -> same(d.subject(), subject) && d.bone().equals(bone)).findFirst().orElseThrow();
    }

    static boolean same(Object drawn, Object subject) {
        // Item stacks must be the same object. Block entities match by position, because the
        // client and server copies are different objects.
        return drawn == subject || drawn instanceof BlockEntity be && subject instanceof BlockEntity s && be.getBlockPos().equals(s.getBlockPos());
    }

    /**
     * String.valueOf turns a null texture into "null", so a missing texture shows in the
     * assertion.
     */
    static String tex(List<BoneDraw> draws, Object subject, String bone) { return String.valueOf(bone(draws, subject, bone).texture()); }

    static List<BoneDraw> held(ItemStack s) {
        // Only the main-hand stack is set before drawHeld renders it.
        game.player.setItemInHand(InteractionHand.MAIN_HAND, s);
        return game.drawHeld();
    }

    /**
     * The built stack sets every tent field: colour, frame, trim, gold_ingot as the material, and
     * the emissive flag on.
     */
    static ItemStack zipTent(int colour, String frame, String trim) {
        CompoundTag t = new CompoundTag();
        t.putInt("TentColor", colour);
        t.putString("FrameBlockId", frame);
        t.putString("TrimId", trim);
        t.putString("TrimMaterialId", "gold_ingot");
        t.putBoolean("TrimEmissive", true);
        ItemStack s = new ItemStack(ModItems.ZIP_TENT.get());
        s.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
        return s;
    }

    @Test
    void eachKindIsDrawnByItsRendererInItsColourAndFrameBlock() {
        TentBlockEntity[] tents = new TentBlockEntity[KINDS.length];
        for (int i = 0; i < KINDS.length; i++) {
            // Tents sit 16 apart on x from -128 to 128 at z 40, ahead of a viewer at z -100
            // looking south.
            tents[i] = tent(KINDS[i], i * 16 - 128, 40);
            // Each kind gets its own colour so a mixed-up entity would show.
            tents[i].setColor(0x102030 + i);
            tents[i].setFrameBlockId(ResourceLocation.withDefaultNamespace("stripped_birch_wood"));
        }
        List<BoneDraw> d = frame(0.5, -100, 0);
        assertEquals(17, d.stream().map(BoneDraw::renderer).distinct().count());
        for (int i = 0; i < KINDS.length; i++) {
            // The fabric bone's y is -2 minus a drop of 4 for the tipi, 0 for the two wall blocks
            // and 3 for the rest. For example "tent" gives -5.
            int drop = KINDS[i].equals("tipi_tent") ? 4 : KINDS[i].contains("wall_block") ? 0 : 3;
            // Colours are expected with full alpha. The stripped_birch_wood frame is drawn with
            // the stripped birch log texture.
            assertEquals(List.of(0xFF102030 + i, -2.0 - drop, "minecraft:textures/block/stripped_birch_log.png"),
                    List.of(bone(d, tents[i], "fabric").colour(), bone(d, tents[i], "fabric").y(), tex(d, tents[i], "frame")), KINDS[i]);
        }
    }

    @Test
    void aTentItemIsDrawnWithItsDataColourFrameTrimAndDecal() { // plain item (defaults), then one with every field set
        // The plain stack has no custom data, so it must draw with the defaults: tan, stripped oak
        // and a hidden trim.
        ItemStack plain = new ItemStack(ModItems.ZIP_TENT.get()), custom = zipTent(0x3366AA, "minecraft:spruce_planks", "minecraft:coast");
        List<BoneDraw> p = held(plain), d = held(custom);
        BoneDraw trim = bone(d, custom, "trim");
        // The custom stack's trim uses the coast_e texture because TrimEmissive is set, is tinted
        // by its material and is drawn full-bright.
        assertEquals(List.of(0xFFA9745B, "minecraft:textures/block/stripped_oak_log.png", true, 0xFF3366AA, "minecraft:textures/block/spruce_planks.png",
                "simplytents:textures/block/tent/trims/coast_e.png", 0xFFDEB12D, LightTexture.FULL_BRIGHT, "simplytents:textures/item/tentdecals/zip_tent.png", 0xFF668CBF),
                List.of(bone(p, plain, "fabric").colour(), tex(p, plain, "frame"), bone(p, plain, "trim").hidden(), bone(d, custom, "fabric").colour(),
                        tex(d, custom, "frame"), tex(d, custom, "trim"), trim.colour(), trim.packedLight(), tex(d, custom, "decal"), bone(d, custom, "decal").colour()));
    }

    @Test
    void colourHandlersGiveTheTentsColourElseTheBaseColour() {
        for (String id : KINDS) {
            // With no level or position, every kind's block and item give the default tan.
            assertEquals(0xA9745B, mc.getBlockColors().getColor(block(id).defaultBlockState(), null, null, 0), id);
            assertEquals(0xA9745B, mc.getItemColors().getColor(new ItemStack(block(id).asItem()), 0), id);
        }
        TentBlockEntity t = tent("yurt_tent", 0, 400);
        t.setColor(0x224466);
        game.tick();
        // After a tick the client copy reports the changed colour at its position.
        assertEquals(0x224466, mc.getBlockColors().getColor(t.getBlockState(), mc.level, t.getBlockPos(), 0));
        assertEquals(0x224466, mc.getItemColors().getColor(zipTent(0x224466, "minecraft:oak_log", ""), 0));
    }

    @Test
    void clientSetupPutsTheTentBlocksOnTheCutoutLayer() {
        // Every kind, and my_geo_block as well, must use the cutout chunk layer.
        for (String id : KINDS) assertSame(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(block(id).defaultBlockState()), id);
        assertSame(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(block("my_geo_block").defaultBlockState()));
    }

    @Test
    void aTentOutOfViewIsStillDrawnOnceAndARemovedOneNot() { // in view (level pass), turned away (off-screen pass)
        TentBlockEntity t = tent("large_tent", 0, 800);
        // Yaw 0 looks at the tent (the level pass) and yaw 180 looks away (the off-screen pass).
        // Each must draw the fabric exactly once and at the same position, so the two passes never
        // both draw it.
        for (float yaw : new float[]{0, 180}) {
            List<BoneDraw> fabric = frame(0.5, 780, yaw).stream().filter(d -> same(d.subject(), t) && d.bone().equals("fabric")).toList();
            assertEquals(1, fabric.size(), "yaw " + yaw);
            assertEquals(List.of(0.0, -5.0, 20.5), List.of(fabric.get(0).x(), fabric.get(0).y(), fabric.get(0).z()), "yaw " + yaw);
        }
        // The core is removed on the server. After the next tick and frame, nothing at all may be
        // drawn for it.
        TestGame.level.setBlock(t.getBlockPos(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        assertTrue(frame(0.5, 780, 180).stream().noneMatch(d -> same(d.subject(), t)));
    }

    @Test
    void trimIsHiddenWithoutOneElseTintedByItsMaterialAndFullBrightWhenEmissive() {
        TentBlockEntity t = tent("zip_tent", 0, 1200);
        t.setTrimMaterialId("minecraft:lapis_lazuli");
        for (String trim : new String[]{"", "wild", "wild_e"}) {
            // Both non-empty cases use the trim id "minecraft:wild", and only the emissive flag
            // differs. Its texture name gains "_e" when emissive.
            t.setTrimId(trim.isEmpty() ? "" : "minecraft:wild");
            t.setTrimEmissive(trim.endsWith("_e"));
            BoneDraw b = bone(frame(0.5, 1180, 0), t, "trim");
            assertEquals(trim.isEmpty(), b.hidden());
            // The trim draws with entity_translucent on its texture and a lapis tint. Its light is
            // full-bright when emissive, otherwise the level light at the tent.
            if (!trim.isEmpty()) assertEquals(List.of("entity_translucent[simplytents:textures/block/tent/trims/" + trim + ".png]", 0xFF416E97,
                    trim.endsWith("_e") ? LightTexture.FULL_BRIGHT : LevelRenderer.getLightColor(mc.level, t.getBlockPos())), List.of(b.renderType().toString(), b.colour(), b.packedLight()));
        }
    }

    @Test
    void doorsFollowTheBlocksOpenState() { // zip tent swaps its door bones; the zip wall's door animates (placeholder: open = -90 degrees)
        TentBlockEntity zip = tent("zip_tent", 0, 1600), wall = tent("zip_canvas_wall_block", 4, 1600);
        // The sequence closed, open, closed checks both directions of each change.
        for (boolean open : new boolean[]{false, true, false}) {
            TestGame.level.setBlock(zip.getBlockPos(), zip.getBlockState().setValue(ZipTentBlock.OPEN, open), Block.UPDATE_ALL);
            TestGame.level.setBlock(wall.getBlockPos(), wall.getBlockState().setValue(ZipCanvasWallBlock.OPEN, open), Block.UPDATE_ALL);
            frame(0.5, 1580, 0); // the animation starts
            // The first frame starts the animation, and these 19 ticks let it finish before the
            // measured frame.
            for (int i = 0; i < 19; i++) game.tick();
            List<BoneDraw> d = frame(0.5, 1580, 0);
            // The zip tent hides doorClosed when open and doorOpen when closed. The wall's door
            // rotation is rounded to whole degrees.
            assertEquals(List.of(open, !open, open ? -90L : 0L), List.of(bone(d, zip, "doorClosed").hidden(), bone(d, zip, "doorOpen").hidden(),
                    Math.round(Math.toDegrees(bone(d, wall, "door").rotX()))), "open " + open);
        }
    }

    @Test
    void rainDarkensTheFabricOnlyUnderOpenSky() {
        TentBlockEntity open = tent("duo_tent", 0, 2000), roofed = tent("duo_tent", 4, 2000);
        // Grass five blocks above the second tent's core shuts out the sky.
        TestGame.level.setBlock(roofed.getBlockPos().above(5), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        game.run("weather rain");
        game.run("tick sprint 100");
        List<BoneDraw> d = frame(2.5, 1980, 0);
        // Only the tent under open sky gets the darker rain tint, and the roofed one keeps the
        // default tan.
        assertEquals(List.of(0xFF7E5744, 0xFFA9745B), List.of(bone(d, open, "fabric").colour(), bone(d, roofed, "fabric").colour()));
    }

    static List<String> tooltip(ItemStack s) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, s);
        return game.tooltip();
    }

    @Test
    void aPackedTentsTooltipShowsItsColourFrameTrimAndContents() {
        var p = game.player;
        // The player stands at x 4.5 facing yaw 90, toward the origin.
        p.moveTo(4.5, TestGame.GROUND + 1, 0.5, 90f, 0f);
        TestGame.use(p, zipTent(0x3366AA, "minecraft:spruce_log", "coast"), new BlockPos(0, TestGame.GROUND, 0));
        String[] logs = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "oak"};
        // The formula spreads seven logs: i%3-1 gives x -1..1, i/3%2-1 gives z -1..0, and i/6
        // lifts only i=6 one row. For example i=6 puts the second oak log at x -1, y GROUND+2, z
        // -1, which makes "Oak Log x2" and six kinds in all.
        for (int i = 0; i < 7; i++) TestGame.level.setBlock(new BlockPos(i % 3 - 1, TestGame.GROUND + 1 + i / 6, i / 3 % 2 - 1),
                BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace(logs[i] + "_log")).defaultBlockState(), 3);
        p.setShiftKeyDown(true);
        // Sneak-using the core (GROUND+4) with an empty hand packs the tent into the hand.
        TestGame.use(p, ItemStack.EMPTY, new BlockPos(0, TestGame.GROUND + 4, 0));
        List<String> lines = tooltip(p.getMainHandItem());
        // The spruce log frame shows by name, and the trim line names its material and ends with
        // the emissive mark.
        assertEquals(List.of("Zip Tent", "█ Tent Color: #3366AA", "Frame: Spruce Log", "Trim: Coast Armor Trim (Gold) ✦", "", "Contents:"), lines.subList(0, 6));
        assertTrue(lines.contains(" Oak Log x2"), lines.toString());
        // Six header lines plus five content lines put the overflow line last, at index 11.
        assertEquals(List.of(12, "and 1 more..."), List.of(lines.size(), lines.get(11))); // 5 kinds of 6 listed
    }

    @Test
    void wallsShowTheirTextTentsTheDefaultFrameTheLockItsLine() {
        // A wall shows its description instead of a frame, the small tipi shows the default frame,
        // and the lock shows no colour line.
        assertEquals(List.of("Zip Canvas Wall", "█ Tent Color: #A9745B", "A wall of tent canvas with a zipped door."), tooltip(new ItemStack(ModItems.ZIP_CANVAS_WALL.get())));
        assertEquals(List.of("Small Tipi", "█ Tent Color: #A9745B", "Frame: Stripped Oak Wood"), tooltip(new ItemStack(ModItems.SMALL_TIPI_TENT.get())));
        assertEquals(List.of("Tent Lock", "Use on a tent to lock or unlock it."), tooltip(new ItemStack(ModItems.TENT_LOCK.get())));
    }
}
