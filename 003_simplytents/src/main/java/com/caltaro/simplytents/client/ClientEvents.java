/*
 * Sets up the client side of the tent blocks on the mod event bus. It registers a block-entity
 * renderer for each of five tent block-entity types, puts six blocks on the cutout render layer
 * during client setup, and installs block and item tint handlers for those same six blocks. Block
 * tint comes from the TentBlockEntity at the position when there is one, and item tint comes from
 * a "TentColor" int in the stack's custom data. Both handlers then fall back to a base color and
 * finally to a fixed color. Neither handler reads the tint index, so every tinted layer of a model
 * gets the same color.
 */
package com.caltaro.simplytents.client;

import com.caltaro.simplytents.ModItemProperties;
import com.caltaro.simplytents.block.ModBlockEntities;
import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockBase;
import com.caltaro.simplytents.tent.block.TentBlockEntity;
import com.caltaro.simplytents.tent.client.renderer.CanvasWallRenderer;
import com.caltaro.simplytents.tent.client.renderer.RoofTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.TentRenderer;
import com.caltaro.simplytents.tent.client.renderer.WallTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.ZipTentRenderer;

import java.util.function.Supplier;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

@EventBusSubscriber(modid = "simplytents", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientEvents {

    @SubscribeEvent
    public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each constructor reference acts as a factory, so the client builds one renderer per
        // block-entity type when it creates its renderers.
        event.registerBlockEntityRenderer(ModBlockEntities.TENT_BLOCK_ENTITY.get(), TentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.WALL_TENT_BLOCK_ENTITY.get(), WallTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.ROOF_TENT_BLOCK_ENTITY.get(), RoofTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.ZIP_TENT_BLOCK_ENTITY.get(), ZipTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.CANVAS_WALL_BE.get(), CanvasWallRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the lambda on the main client thread. Setup events can fire in parallel
        // with other mods, and the render-layer map and item property registry are not meant to be
        // changed from worker threads.
        event.enqueueWork(() -> {
            ModItemProperties.register();
            // Cutout drops fully transparent texels instead of blending them, so the open parts of
            // a tent texture show as holes rather than opaque faces.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MY_GEO_BLOCK.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.WALL_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ROOF_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ZIP_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.CANVAS_WALL_BLOCK.get(), RenderType.cutout());
        });
    }

    @SubscribeEvent
    public static void onBlockColorHandlers(RegisterColorHandlersEvent.Block event) {
        BlockColors colors = event.getBlockColors();
        // The item handler below builds the same six-entry list. A block added to one list and not
        // the other gets a tint in only one of the two places.
        Supplier<Block>[] tents = new Supplier[] {
                ModBlocks.MY_GEO_BLOCK, ModBlocks.TENT, ModBlocks.WALL_TENT, ModBlocks.ROOF_TENT, ModBlocks.ZIP_TENT, ModBlocks.CANVAS_WALL_BLOCK
        };

        for (Supplier<Block> tentSupplier : tents) {
            // One handler is registered per block, and each supplier is resolved at this point, so
            // the blocks must already be registered when this event fires.
            colors.register((state, level, pos, tintIndex) -> {
                // BLOCK LOGIC
                if (level != null && pos != null) {
                    BlockEntity be = level.getBlockEntity(pos);
                    if (be instanceof TentBlockEntity tent) {
                        return tent.getColor();
                    }
                }

                // FALLBACK (no level/pos or no tent block entity)
                Block block = state.getBlock();
                // A block with no tent block entity that is not a MyGeoBlock gets the fixed
                // fallback, whatever its type.
                if (block instanceof MyGeoBlock geoBlock) {
                    return geoBlock.getBaseColor();
                }

                return 0xA9745B; // Fallback color

                // Apply to the single block using the supplier
            }, tentSupplier.get());
        }
    }

    @SubscribeEvent
    public static void onItemColorHandlers(RegisterColorHandlersEvent.Item event) {
        ItemColors colors = event.getItemColors();
        Supplier<Block>[] tents = new Supplier[] {
                ModBlocks.MY_GEO_BLOCK, ModBlocks.TENT, ModBlocks.WALL_TENT, ModBlocks.ROOF_TENT, ModBlocks.ZIP_TENT, ModBlocks.CANVAS_WALL_BLOCK
        };

        for (Supplier<Block> tentSupplier : tents) {
            colors.register((stack, tintIndex) -> {
                // 1. CHECK CUSTOM DATA (saved color)
                if (stack.has(DataComponents.CUSTOM_DATA)) {
                    // copyTag returns a copy of the stored compound, so reading from it leaves the
                    // stack's data untouched.
                    CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
                    // For example, a stack whose custom data holds TentColor 0x3366CC is tinted
                    // 0x3366CC, whichever tent block it places.
                    if (tag.contains("TentColor")) {
                        return tag.getInt("TentColor");
                    }
                }

                // 2. CHECK BLOCK BASE COLOR
                Item item = stack.getItem();
                // Without a saved color, the tint falls back to the base color of the block the
                // item places, but only when that block is a TentBlockBase. The block handler
                // above checks for MyGeoBlock instead.
                if (item instanceof BlockItem blockItem) {
                    Block block = blockItem.getBlock();
                    if (block instanceof TentBlockBase tentBlock) {
                        return tentBlock.getBaseColor();
                    }
                }

                return 0xA9745B; // Hard fallback
            }, tentSupplier.get().asItem());
        }
    }
}
