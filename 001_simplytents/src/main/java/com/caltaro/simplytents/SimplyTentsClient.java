/*
 * Sets up client-side rendering for the mod's tent and canvas-wall blocks and items, once, when
 * Fabric starts the client. Each tent or wall block entity type gets its own renderer constructor.
 * Each matching block is routed to one render layer. Block and item color providers work out a
 * tint from the placed block entity, the item stack's stored TentColor, or a base color, in that
 * order. All the items then share one builtin item renderer, and the tooltip events are hooked up
 * last. Adding a new tent type means adding it to each of these lists, because nothing links them.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.block.ModBlockEntities;
import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.event.ModTooltipEvents;
import com.caltaro.simplytents.tent.block.CanvasWallBlockEntity;
import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockEntity;
import com.caltaro.simplytents.tent.block.TentBlockItem;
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
import com.caltaro.simplytents.tent.client.renderer.TentItemRenderer;
import com.caltaro.simplytents.tent.client.renderer.TentRenderer;
import com.caltaro.simplytents.tent.client.renderer.TipiTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.WallTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.YurtTentRenderer;
import com.caltaro.simplytents.tent.client.renderer.ZipCanvasWallRenderer;
import com.caltaro.simplytents.tent.client.renderer.ZipTentRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1921;
import net.minecraft.class_2248;

@Environment(EnvType.CLIENT)
public class SimplyTentsClient implements ClientModInitializer {
    /**
     * Fabric calls this once during client startup, so every registration happens here before any
     * tent is drawn. The lists below cover the same set of blocks and items; a type left out of
     * one list loses only that feature, such as its renderer, layer, tint or item model.
     */
    @Override
    public void onInitializeClient() {
        // Regular
        BlockEntityRendererRegistry.register(ModBlockEntities.TENT_BLOCK_ENTITY,      TentRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.WALL_TENT_BLOCK_ENTITY, WallTentRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.ROOF_TENT_BLOCK_ENTITY, RoofTentRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.ZIP_TENT_BLOCK_ENTITY, ZipTentRenderer::new);
        // Canvas walls and zip canvas walls have block entity types and renderers of their own,
        // separate from the tent block entities.
        BlockEntityRendererRegistry.register(ModBlockEntities.CANVAS_WALL_BE, CanvasWallRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.ZIP_CANVAS_WALL_BE, ZipCanvasWallRenderer::new);

        // The duo variants follow the regular layout: plain, wall, roof and zip, each with a
        // dedicated renderer class.
        BlockEntityRendererRegistry.register(ModBlockEntities.DUO_TENT_BLOCK_ENTITY,      DuoTentRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.DUO_WALL_TENT_BLOCK_ENTITY, DuoWallTentRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.DUO_ROOF_TENT_BLOCK_ENTITY, DuoRoofTentRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.DUO_ZIP_TENT_BLOCK_ENTITY, DuoZipTentRenderer::new);

        // The large variants repeat the same four-way split with their own renderers.
        BlockEntityRendererRegistry.register(ModBlockEntities.LARGE_TENT_BLOCK_ENTITY,      LargeTentRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.LARGE_WALL_TENT_BLOCK_ENTITY, LargeWallTentRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.LARGE_ROOF_TENT_BLOCK_ENTITY, LargeRoofTentRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.LARGE_ZIP_TENT_BLOCK_ENTITY,  LargeZipTentRenderer::new);

        // Special tent renderers
        BlockEntityRendererRegistry.register(ModBlockEntities.TIPI_TENT_BLOCK_ENTITY, TipiTentRenderer::new);
        // The yurt and the two tipi sizes do not follow the plain/wall/roof/zip pattern, so each
        // has a single renderer.
        BlockEntityRendererRegistry.register(ModBlockEntities.YURT_TENT_BLOCK_ENTITY, YurtTentRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.SMALL_TIPI_TENT_BLOCK_ENTITY,
                SmallTipiTentRenderer::new);
        // Render–layer routing …
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.TENT, class_1921.method_23581());
        // Every tent and wall block is put on the same layer returned by
        // class_1921.method_23581(). A new block needs its own putBlock call here, or it keeps
        // whatever layer it would otherwise get.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WALL_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ROOF_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ZIP_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CANVAS_WALL_BLOCK, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ZIP_CANVAS_WALL_BLOCK,class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DUO_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DUO_WALL_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DUO_ROOF_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DUO_ZIP_TENT, class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.LARGE_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.LARGE_WALL_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.LARGE_ROOF_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.LARGE_ZIP_TENT, class_1921.method_23581());
        // Render layer for the three special‐tent blocks
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.TIPI_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.YURT_TENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SMALL_TIPI_TENT, class_1921.method_23581());

        // Block color providers …
            ColorProviderRegistry.BLOCK.register(
                    (state, level, pos, tintIndex) -> {
                        // The provider can be asked for a tint without a world or position, for
                        // example for UI tints. In that case the block entity lookup is skipped
                        // and the base color is used. tintIndex is ignored, so every tinted face
                        // gets the same color.
                        if (level != null && pos != null) {
                            // The object found at pos may be missing or of another type. If
                            // neither instanceof check below matches, control falls through to the
                            // base-color path.
                            var be = level.method_8321(pos);
                            // A placed tent's own stored color takes priority over the block's
                            // base color.
                            if (be instanceof TentBlockEntity tent) {
                                return tent.getColor();
                            }
                            // Canvas walls are not TentBlockEntity instances, so they need this
                            // separate check to show their stored color.
                            if (be instanceof CanvasWallBlockEntity canvasWall) {
                                // Canvas walls carry their own color
                                return canvasWall.getColor();
                            }
                        }
                        // otherwise fall back to the block's base color for UI tints
                        class_2248 block = state.method_26204();
                        // Only blocks that are MyGeoBlock instances report a base color. Any other
                        // block registered with this provider gets the fixed fallback instead.
                        if (block instanceof MyGeoBlock geo) return geo.getBaseColor();
                        // This is the same literal as the item provider's fallback, so the two
                        // should change together to keep placed blocks and items matching.
                        return 0xA9745B;
                    },
                    ModBlocks.TENT,
                    ModBlocks.WALL_TENT,
                    ModBlocks.ROOF_TENT,
                    ModBlocks.ZIP_TENT,
                    ModBlocks.CANVAS_WALL_BLOCK,
                    ModBlocks.ZIP_CANVAS_WALL_BLOCK,
                    ModBlocks.DUO_TENT,
                    ModBlocks.DUO_WALL_TENT,
                    ModBlocks.DUO_ROOF_TENT,
                    ModBlocks.DUO_ZIP_TENT,
                    ModBlocks.LARGE_TENT,
                    ModBlocks.LARGE_WALL_TENT,
                    ModBlocks.LARGE_ROOF_TENT,
                    ModBlocks.LARGE_ZIP_TENT,
                    ModBlocks.TIPI_TENT,
                    ModBlocks.YURT_TENT,
                    ModBlocks.SMALL_TIPI_TENT

            );


        // Item color providers (covers hand held item)
            ColorProviderRegistry.ITEM.register(
                    (stack, tintIndex) -> {
                        // if NBT exists, use it
                        if (stack.method_7985()
                                && stack.method_7969().method_10545("TentColor")) {
                            // The stored tint overrides the item's base color. For example, a
                            // stack whose tag holds TentColor = 0x3366CC is tinted 0x3366CC,
                            // whatever its item type. The key is checked first so that stacks
                            // without it fall through to the base color. As with blocks, tintIndex
                            // is ignored.
                            return stack.method_7969().method_10550("TentColor");
                        }
                        // fallback to base color
                        class_1792 item = stack.method_7909();
                        // Items that are not TentBlockItem instances have no base color here and
                        // drop to the fixed fallback.
                        if (item instanceof TentBlockItem tb) {
                            // A plain item with no stored color shows the base color of its item
                            // type.
                            return tb.getBaseColor();
                        }
                        // This is the last resort for items with neither a stored color nor a
                        // TentBlockItem base color.
                        return 0xA9745B;
                    },
                    ModItems.TENT,
                    ModItems.WALL_TENT,
                    ModItems.ROOF_TENT,
                    ModItems.ZIP_TENT,
                    ModItems.CANVAS_WALL,
                    ModItems.ZIP_CANVAS_WALL,
                    ModItems.DUO_TENT,
                    ModItems.DUO_WALL_TENT,
                    ModItems.DUO_ROOF_TENT,
                    ModItems.DUO_ZIP_TENT,
                    ModItems.LARGE_TENT,
                    ModItems.LARGE_WALL_TENT,
                    ModItems.LARGE_ROOF_TENT,
                    ModItems.LARGE_ZIP_TENT,
                    ModItems.TIPI_TENT,
                    ModItems.YURT_TENT,
                    ModItems.SMALL_TIPI_TENT

            );


            // One renderer shared by all tent items
            TentItemRenderer sharedRenderer = new TentItemRenderer();

            // Register Item Rendering
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.TENT, sharedRenderer::method_3166);
            // Every registration binds method_3166 of the single sharedRenderer instance. Any
            // state held in TentItemRenderer is therefore shared across all tent and wall items,
            // and the renderer must tell them apart by the stack it is given.
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.WALL_TENT, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.ROOF_TENT, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.ZIP_TENT, sharedRenderer::method_3166);
            // Canvas wall items go through the same item renderer as the tents, even though their
            // placed blocks use separate block entity renderers.
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.CANVAS_WALL, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.ZIP_CANVAS_WALL, sharedRenderer::method_3166);

            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.DUO_TENT, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.DUO_WALL_TENT, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.DUO_ROOF_TENT, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.DUO_ZIP_TENT, sharedRenderer::method_3166);

            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.LARGE_TENT, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.LARGE_WALL_TENT, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.LARGE_ROOF_TENT, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.LARGE_ZIP_TENT, sharedRenderer::method_3166);
            // The yurt and tipi items also use the shared item renderer, unlike their placed
            // blocks, which each have a dedicated renderer.
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.TIPI_TENT, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.YURT_TENT, sharedRenderer::method_3166);
            BuiltinItemRendererRegistry.INSTANCE.register(ModItems.SMALL_TIPI_TENT, sharedRenderer::method_3166);


        // …and finally the tooltip event
        ModTooltipEvents.register();
    }
}
