/*
 * Registers placeholder blocks and items under older ids in the "simplytents" namespace, so that
 * content saved under those ids still resolves. Each old id pair is tied to a packed RGB color, a
 * supplier for the replacement block or item, and the block entity type id written into converted
 * stacks. LegacyTentBlock and LegacyTentItem use these values to turn themselves into the current
 * tent types. All entries are queued in the deferred registers when the static block runs.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.ModItems;
import com.caltaro.simplytents.block.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LegacyMigration {
    /**
     * Both registers use the mod's own namespace, so each old id becomes "simplytents:<old id>"
     * and must match the saved names exactly.
     */
    public static final DeferredRegister.Blocks LEGACY_BLOCKS = DeferredRegister.createBlocks("simplytents");
    public static final DeferredRegister.Items LEGACY_ITEMS = DeferredRegister.createItems("simplytents");

    /**
     * Packed 0xRRGGBB values, passed through unchanged as TentColor to the converted tent.
     */
    private static final int WHITE = 0xF9FFFE;
    private static final int ORANGE = 0xF9801D;
    private static final int MAGENTA = 0xC74EBD;
    private static final int LIGHT_BLUE = 0x3A8EBA;
    private static final int YELLOW = 0xFED83D;
    private static final int LIME_GREEN = 0x80C71F;
    private static final int PINK = 0xF38BAA;
    private static final int GREY = 0x474F52;
    private static final int LIGHT_GREY = 0x9D9D97;
    private static final int CYAN = 0x169C9C;
    private static final int PURPLE = 0x8932B8;
    private static final int BLUE = 0x3C44AA;
    private static final int BROWN = 0x835432;
    private static final int GREEN = 0x5E7C16;
    private static final int RED = 0xB02E26;
    private static final int BLACK = 0x1D1D21;

    /**
     * Queues one legacy block and one legacy item. The lambdas defer construction until the
     * registers fire, and the newBlock and newItem suppliers are resolved even later, only when a
     * conversion runs. An old id may appear once per register, and the block and item ids are
     * registered separately, so they can differ.
     */
    private static void register(String oldBlockId, String oldItemId, int colorHex, Supplier<? extends Block> newBlock, Supplier<? extends Item> newItem, String beId) {
        LEGACY_BLOCKS.register(oldBlockId, () -> new LegacyTentBlock(colorHex, newBlock, beId));
        LEGACY_ITEMS.register(oldItemId, () -> new LegacyTentItem(colorHex, newItem, beId));
    }

    static {
        // Written as the "id" of the converted stack's block entity data, so it must name the
        // block entity type that the target block creates.
        String tentBeId = "simplytents:tent";
        // The old ids follow no single pattern ("tent_white" next to "grey_tent", items ending in
        // "tenton_hand"), so each is kept exactly as it was saved instead of being built from the
        // color name.
        register("tent_white", "white_tenton_hand", WHITE, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("tent_orange", "orange_tenton_hand", ORANGE, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("tent_magenta", "magenta_tenton_hand", MAGENTA, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("tent_light_blue", "light_blue_tenton_hand", LIGHT_BLUE, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("tent_yellow", "yellow_tenton_hand", YELLOW, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("tent_lime_green", "lime_green_tenton_hand", LIME_GREEN, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("tent_pink", "pink_tenton_hand", PINK, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("grey_tent", "grey_tenton_hand", GREY, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("tent_light_grey", "light_grey_tenton_hand", LIGHT_GREY, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("cyan_tent", "cyan_tenton_hand", CYAN, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("tent_purple", "purple_tenton_hand", PURPLE, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("blue_tent", "blue_tenton_hand", BLUE, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("brown_tent", "brown_tenton_hand", BROWN, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("green_tent", "green_tenton_hand", GREEN, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("tent_red", "red_tenton_hand", RED, ModBlocks.TENT, ModItems.TENT, tentBeId);
        register("black_tent", "black_tenton_hand", BLACK, ModBlocks.TENT, ModItems.TENT, tentBeId);
        // The corner variant has no separate replacement and converts to a brown plain tent; its
        // item id "brown_tent_corner_on_han" is kept exactly as saved.
        register("brown_tent_corner", "brown_tent_corner_on_han", BROWN, ModBlocks.TENT, ModItems.TENT, tentBeId);

        // Sixteen wall-tent colors, each converting to the wall tent block and item.
        String wallTentBeId = "simplytents:wall_tent";
        register("half_tent_white", "half_tent_white_on_hand", WHITE, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("half_tent_orange", "half_tent_orange_on_hand", ORANGE, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("half_tent_magenta", "half_tent_magenta_on_hand", MAGENTA, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        // This item id puts the color before "half_tent", unlike its neighbours, and must stay as
        // written.
        register("half_tent_light_blue", "light_blue_half_tent_on_hand", LIGHT_BLUE, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("half_tent_yellow", "half_tent_yellow_on_hand", YELLOW, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("half_tent_lime_green", "half_tent_lime_green_on_hand", LIME_GREEN, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("half_tent_pink", "half_tent_pink_on_hand", PINK, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("grey_half_tent", "grey_half_tent_on_hand", GREY, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("half_tent_light_grey", "half_tent_light_grey_on_hand", LIGHT_GREY, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("cyan_half_tent", "cyan_half_tent_on_hand", CYAN, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("half_tent_purple", "half_tent_purple_on_hand", PURPLE, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("blue_half_tent", "blue_half_tent_on_hand", BLUE, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("brown_half_tent", "brown_half_tent_on_hand", BROWN, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("green_half_tent", "green_half_tent_on_hand", GREEN, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("half_tent_red", "half_tent_red_on_hand", RED, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);
        register("black_half_tent", "black_half_tent_on_hand", BLACK, ModBlocks.WALL_TENT, ModItems.WALL_TENT, wallTentBeId);

        // Sixteen roof-tent colors, which convert to the roof tent and carry the roof-tent block
        // entity id.
        String roofTentBeId = "simplytents:roof_tent";
        register("white_tent_roof", "white_tent_roof_on_hand", WHITE, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("orange_tent_roof", "orange_tent_roof_on_hand", ORANGE, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("magenta_tent_roof", "magenta_tent_roof_on_hand", MAGENTA, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("light_blue_tent_roof", "light_blue_tent_roof_on_hand", LIGHT_BLUE, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("yellow_tent_roof", "yellow_tent_roof_on_hand", YELLOW, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("lime_green_tent_roof", "lime_green_tent_roof_on_hand", LIME_GREEN, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("pink_tent_roof", "pink_tent_roof_on_hand", PINK, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("grey_tent_roof", "grey_tent_roof_on_hand", GREY, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("light_grey_tent_roof", "light_grey_tent_roof_on_hand", LIGHT_GREY, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("cyan_tent_roof", "cyan_tent_roof_on_hand", CYAN, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("purple_tent_roof", "purple_tent_roof_on_hand", PURPLE, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("blue_tent_roof", "blue_tent_roof_on_hand", BLUE, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("brown_tent_roof", "brown_tent_roof_on_hand", BROWN, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("green_tent_roof", "green_tent_roof_on_hand", GREEN, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("red_tent_roof", "red_tent_roof_on_hand", RED, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
        register("black_tent_roof", "black_tent_roof_on_hand", BLACK, ModBlocks.ROOF_TENT, ModItems.ROOF_TENT, roofTentBeId);
    }
}
