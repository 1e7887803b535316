/*
 * Registers the client-side rendering for the mod's tent blocks. Each tent block entity type gets
 * its renderer, and the tent blocks, plus MY_GEO_BLOCK in the later lists, get the cutout layer
 * and block and item color handlers. The two color handlers repeat the same 18-entry block list,
 * so a block added to one list must also go into the other and into the setup list to be tinted
 * and layered alike. Block tint prefers the placed block entity's color and item tint prefers a
 * "TentColor" value in the stack's custom data. Both fall back to a per-block base color and then
 * to a fixed constant.
 */
package com.caltaro.simplytents.client;

import com.caltaro.simplytents.ModItemProperties;
import com.caltaro.simplytents.block.ModBlockEntities;
import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockBase;
import com.caltaro.simplytents.tent.block.TentBlockEntity;
import com.caltaro.simplytents.tent.client.renderer.CanvasWallRenderer;
import com.caltaro.simplytents.tent.client.renderer.DuoRoofTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.DuoTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.DuoWallTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.DuoZipTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.LargeRoofTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.LargeTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.LargeWallTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.LargeZipTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.RoofTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.SmallTipiTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.TentRenderer;
import com.caltaro.simplytents.tent.client.renderer.TipiTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.WallTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.YurtTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.ZipCanvasWallRenderer;
import com.caltaro.simplytents.tent.client.renderer.ZipTentRenderer;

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

/**
 * Subscribes the static handlers below to the mod event bus on the client only, so none of this
 * renderer or color code is registered on a dedicated server.
 */
@EventBusSubscriber(modid = "simplytents", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientEvents {

    /**
     * Maps each tent block entity type to a renderer factory; the lambda runs with a fresh context
     * each time the renderer set is built, not once per block entity. MY_GEO_BLOCK gets no
     * renderer here, unlike in the lists below.
     */
    @SubscribeEvent
    public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.TENT_BLOCK_ENTITY.get(), context -> new TentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.WALL_TENT_BLOCK_ENTITY.get(), context -> new WallTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.ROOF_TENT_BLOCK_ENTITY.get(), context -> new RoofTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.ZIP_TENT_BLOCK_ENTITY.get(), context -> new ZipTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.CANVAS_WALL_BE.get(), context -> new CanvasWallRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.ZIP_CANVAS_WALL_BE.get(), context -> new ZipCanvasWallRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.DUO_TENT_BLOCK_ENTITY.get(), context -> new DuoTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.LARGE_TENT_BLOCK_ENTITY.get(), context -> new LargeTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.DUO_WALL_TENT_BLOCK_ENTITY.get(), context -> new DuoWallTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.LARGE_WALL_TENT_BLOCK_ENTITY.get(), context -> new LargeWallTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.DUO_ROOF_TENT_BLOCK_ENTITY.get(), context -> new DuoRoofTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.LARGE_ROOF_TENT_BLOCK_ENTITY.get(), context -> new LargeRoofTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.DUO_ZIP_TENT_BLOCK_ENTITY.get(), context -> new DuoZipTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.LARGE_ZIP_TENT_BLOCK_ENTITY.get(), context -> new LargeZipTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.TIPI_TENT_BLOCK_ENTITY.get(), context -> new TipiTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.YURT_TENT_BLOCK_ENTITY.get(), context -> new YurtTentRenderer(context));
        event.registerBlockEntityRenderer(ModBlockEntities.SMALL_TIPI_TENT_BLOCK_ENTITY.get(), context -> new SmallTipiTentRenderer(context));
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Defers the work to the main thread, because setup events may run in parallel across mods
        // and these registrations touch shared client state.
        event.enqueueWork(() -> {
            // Item property registration lives in ModItemProperties and runs before the render
            // layers are set.
            ModItemProperties.register();
            // Cutout drops fully transparent texels rather than blending them, which suits tent
            // textures with see-through gaps.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MY_GEO_BLOCK.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.WALL_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ROOF_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ZIP_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.CANVAS_WALL_BLOCK.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ZIP_CANVAS_WALL_BLOCK.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DUO_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LARGE_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DUO_WALL_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LARGE_WALL_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DUO_ROOF_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LARGE_ROOF_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DUO_ZIP_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LARGE_ZIP_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.TIPI_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.YURT_TENT.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.SMALL_TIPI_TENT.get(), RenderType.cutout());
        });
    }

    @SubscribeEvent
    public static void onBlockColorHandlers(RegisterColorHandlersEvent.Block event) {
        // The handler below is registered once per block but is the same logic for each, and it
        // ignores tintIndex, so every tinted face of a block gets one color.
        BlockColors colors = event.getBlockColors();
        // Suppliers are resolved with get() only inside the loop, while the event runs, rather
        // than when the array is built.
        java.util.function.Supplier<? extends Block>[] blocks = new java.util.function.Supplier[]{
            ModBlocks.MY_GEO_BLOCK, ModBlocks.TENT, ModBlocks.WALL_TENT, ModBlocks.ROOF_TENT, ModBlocks.ZIP_TENT, ModBlocks.CANVAS_WALL_BLOCK,
            ModBlocks.ZIP_CANVAS_WALL_BLOCK, ModBlocks.DUO_TENT, ModBlocks.LARGE_TENT, ModBlocks.DUO_WALL_TENT, ModBlocks.LARGE_WALL_TENT,
            ModBlocks.DUO_ROOF_TENT, ModBlocks.LARGE_ROOF_TENT, ModBlocks.DUO_ZIP_TENT, ModBlocks.LARGE_ZIP_TENT, ModBlocks.TIPI_TENT,
            ModBlocks.YURT_TENT, ModBlocks.SMALL_TIPI_TENT
        };
        for (java.util.function.Supplier<? extends Block> tentSupplier : blocks) {
            colors.register((state, level, pos, tintIndex) -> {
                // Level or position may be null when a block is colored outside a world position;
                // then it skips straight to the block-based color.
                if (level != null && pos != null) {
                    BlockEntity be = level.getBlockEntity(pos);
                    // Only TentBlockEntity carries a per-placement color; any other block entity
                    // at that position falls through to the block's base color.
                    if (be instanceof TentBlockEntity tent) {
                        return tent.getColor();
                    }
                }
                // Reached when there is no level, no position or no tent block entity, for example
                // before the block entity exists.
                Block stateBlock = state.getBlock();
                if (stateBlock instanceof MyGeoBlock geoBlock) {
                    // Unlike the item handler, which checks TentBlockBase, the block fallback only
                    // consults MyGeoBlock's base color.
                    return geoBlock.getBaseColor();
                }
                // Fixed fallback color for blocks that are neither a tent block entity nor a
                // MyGeoBlock.
                return 0xA9745B;
            }, tentSupplier.get());
        }
    }

    /**
     * Checks the stack's custom data for a stored tent color first, then the block's base color.
     */
    @SubscribeEvent
    public static void onItemColorHandlers(RegisterColorHandlersEvent.Item event) {
        // Mirrors the block handler but works from the ItemStack alone, since an item has no level
        // or position to look up.
        ItemColors colors = event.getItemColors();
        // Must list the same blocks as the block color handler, or an item and its placed block
        // would tint differently.
        java.util.function.Supplier<? extends Block>[] blocks = new java.util.function.Supplier[]{
            ModBlocks.MY_GEO_BLOCK, ModBlocks.TENT, ModBlocks.WALL_TENT, ModBlocks.ROOF_TENT, ModBlocks.ZIP_TENT, ModBlocks.CANVAS_WALL_BLOCK,
            ModBlocks.ZIP_CANVAS_WALL_BLOCK, ModBlocks.DUO_TENT, ModBlocks.LARGE_TENT, ModBlocks.DUO_WALL_TENT, ModBlocks.LARGE_WALL_TENT,
            ModBlocks.DUO_ROOF_TENT, ModBlocks.LARGE_ROOF_TENT, ModBlocks.DUO_ZIP_TENT, ModBlocks.LARGE_ZIP_TENT, ModBlocks.TIPI_TENT,
            ModBlocks.YURT_TENT, ModBlocks.SMALL_TIPI_TENT
        };
        // asItem() maps each block to its block item, so the handler covers the item form of every
        // listed block.
        for (java.util.function.Supplier<? extends Block> tentSupplier : blocks) {
            colors.register((stack, tintIndex) -> {
                // A stack with no custom data, or custom data without "TentColor", moves on to the
                // base-color lookup.
                if (stack.has(DataComponents.CUSTOM_DATA)) {
                    // copyTag() hands back a CompoundTag built from the component, so reading from
                    // it leaves the stack's own data unchanged.
                    CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
                    if (tag.contains("TentColor")) {
                        return tag.getInt("TentColor");
                    }
                }
                Item stackItem = stack.getItem();
                // Items that are not BlockItems, or whose block is not a TentBlockBase, end at the
                // fixed constant below.
                if (stackItem instanceof BlockItem blockItem) {
                    Block block = blockItem.getBlock();
                    if (block instanceof TentBlockBase tentBlock) {
                        return tentBlock.getBaseColor();
                    }
                }
                // Same constant as the block handler's fallback, so untinted items and blocks
                // match.
                return 0xA9745B;
            }, tentSupplier.get().asItem());
        }
    }
}
