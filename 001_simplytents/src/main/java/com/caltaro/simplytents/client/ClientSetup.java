package com.caltaro.simplytents.client;

import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.TentBlockBase;
import com.caltaro.simplytents.tent.block.TentBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientSetup {

    public static void registerColors() {
        BlockColors blockColors = Minecraft.m_91087_().m_91298_();
        ItemColors itemColors = Minecraft.m_91087_().getItemColors();

        // 1. BLOCK COLORS
        blockColors.m_92589_((state, level, pos, tintIndex) -> {
            if (level != null && pos != null) {
                BlockEntity blockEntity = level.m_7702_(pos);
                if (blockEntity instanceof TentBlockEntity tent) {

                    // TINT 1 is the Frame. We want to return the WOOD color here.
                    if (tintIndex == 1) {
                        return getWoodHex(tent.getFrameBlockId().toString());
                    }

                    // TINT 0 is the Canvas. We want to return the SELECTED color here.
                    return tent.getColor();
                }
            }
            // Fallback when no tent block entity is present
            Block stateBlock = state.m_60734_();
            if (stateBlock instanceof TentBlockBase tentBlock) {
                return tentBlock.getBaseColor();
            }
            return 0xA9745B;
        }, ModBlocks.TENT.get(), ModBlocks.WALL_TENT.get(), ModBlocks.ROOF_TENT.get(), ModBlocks.ZIP_TENT.get());

        // 2. ITEM COLORS
        itemColors.m_92689_((stack, tintIndex) -> {
            // TINT 1 is the Frame (Wood) -> SOLID COLOR
            if (tintIndex == 1) {
                if (stack.m_41782_()) {
                    CompoundTag tag = stack.m_41783_();
                    if (tag.m_128441_("FrameBlockId")) {
                        return getWoodHex(tag.m_128461_("FrameBlockId"));
                    }
                }
                return 0xC29D62; // Default Oak
            }

            // TINT 0 is the Canvas -> PULLED FROM NBT (SELECTED COLOR)
            if (stack.m_41782_()) {
                CompoundTag tag = stack.m_41783_();
                if (tag.m_128441_("TentColor")) {
                    return tag.m_128451_("TentColor");
                }
            }

            // Fallback for items without NBT (like a fresh craft)
            Item item = stack.m_41720_();
            if (item instanceof BlockItem blockItem) {
                Block block = blockItem.m_40614_();
                if (block instanceof TentBlockBase tentBlock) {
                    return tentBlock.getBaseColor();
                }
            }

            return 0xA9745B;
        }, ModBlocks.TENT.get().m_5456_(), ModBlocks.WALL_TENT.get().m_5456_(), ModBlocks.ROOF_TENT.get().m_5456_(), ModBlocks.ZIP_TENT.get().m_5456_());
    }

    public static int getWoodHex(String id) {
        // Frame tint per wood type, matched by substring of the block id
        if (id.contains("spruce")) return 0x6D5030;
        if (id.contains("birch")) return 0xD6CC9E;
        if (id.contains("jungle")) return 0xB88764;
        if (id.contains("acacia")) return 0xAD6238;
        if (id.contains("dark_oak")) return 0x49311A;
        if (id.contains("mangrove")) return 0x7C3C34;
        if (id.contains("cherry")) return 0xE8B1AA;
        // Default fallback (Oak)
        return 0xC29D62;
    }
}
