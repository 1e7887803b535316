/*
 * Registers tint handlers directly on the client's BlockColors and ItemColors for five tent blocks
 * and their items, using two tint layers. Tint index 1 colors the wooden frame, and any other
 * index colors the fabric. The frame color comes from getWoodHex, which maps a block id string to
 * a wood shade. That id is read from the TentBlockEntity in the world or from the "FrameBlockId"
 * string in an item's custom data. registerColors reads both registries from
 * Minecraft.getInstance(), so it has to be called on the client.
 */
package com.caltaro.simplytents.client;

import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.TentBlockBase;
import com.caltaro.simplytents.tent.block.TentBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientSetup {

    public static void registerColors() {
        BlockColors blockColors = Minecraft.getInstance().getBlockColors();
        ItemColors itemColors = Minecraft.getInstance().getItemColors();

        // --- BLOCK COLORS ---
        blockColors.register((state, level, pos, tintIndex) -> {
            if (level != null && pos != null) {
                BlockEntity blockEntity = level.getBlockEntity(pos);
                if (blockEntity instanceof TentBlockEntity tent) {
                    // Tint 0: Fabric/Main Mix
                    // Tint 1: Wood Pole
                    if (tintIndex == 1) {
                        // The frame id is turned into its string form, for example
                        // "minecraft:spruce_planks", and getWoodHex matches it by substring.
                        return getWoodHex(tent.getFrameBlockId().toString());
                    }
                    return tent.getColor();
                }
            }

            // Fallback for placeholders or invalid BEs
            Block block = state.getBlock();
            // Without a tent block entity the tint index is ignored, so both the fabric and frame
            // layers take the block's base color.
            if (block instanceof TentBlockBase tentBlock) {
                return tentBlock.getBaseColor();
            }
            return 0xA9745B;
        },
                ModBlocks.TENT.get(), ModBlocks.WALL_TENT.get(), ModBlocks.ROOF_TENT.get(),
                ModBlocks.ZIP_TENT.get(), ModBlocks.CANVAS_WALL_BLOCK.get());

        // --- ITEM COLORS ---
        itemColors.register((stack, tintIndex) -> {
            // Tint 1: ALWAYS Wood
            if (tintIndex == 1) {
                // Items with no custom data, or with no saved frame id, get the same default that
                // getWoodHex returns for an unknown id.
                if (stack.has(DataComponents.CUSTOM_DATA)) {
                    CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
                    if (tag.contains("FrameBlockId")) {
                        return getWoodHex(tag.getString("FrameBlockId"));
                    }
                }
                return 0xC29D62;
            }

            // Tint 0: Fabric
            if (stack.has(DataComponents.CUSTOM_DATA)) {
                CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
                if (tag.contains("TentColor")) {
                    return tag.getInt("TentColor");
                }
            }

            Item item = stack.getItem();
            if (item instanceof BlockItem blockItem) {
                Block block = blockItem.getBlock();
                if (block instanceof TentBlockBase tentBlock) {
                    return tentBlock.getBaseColor();
                }
            }
            return 0xA9745B;
        }, ModBlocks.TENT.get().asItem(), ModBlocks.WALL_TENT.get().asItem(),
                ModBlocks.ROOF_TENT.get().asItem(), ModBlocks.ZIP_TENT.get().asItem(), ModBlocks.CANVAS_WALL_BLOCK.get());
    }

    /**
     * The first match wins, in the order written. "minecraft:dark_oak_log" contains none of the
     * earlier names and gets the dark oak shade, while an id that matches nothing, such as a plain
     * oak log, gets the default.
     */
    public static int getWoodHex(String id) {
        if (id.contains("spruce")) return 0x6d5030;
        if (id.contains("birch")) return 0xd6cc9e;
        if (id.contains("jungle")) return 0xb88764;
        if (id.contains("acacia")) return 0xad6238;
        if (id.contains("dark_oak")) return 0x49311a;
        if (id.contains("mangrove")) return 0x7c3c34;
        if (id.contains("cherry")) return 0xe8b1aa;
        return 0xC29D62; // Default Oak look
    }
}
