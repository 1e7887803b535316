/*
 * Sets up the client side of the tents. On the mod event bus, and only on the physical client, it
 * binds each tent block entity type to its renderer and assigns render layers during client setup.
 * It also registers block and item tint handlers. Every handler reads the RegistryObject handles
 * from ModBlocks and ModBlockEntities, so they rely on registration having finished before these
 * Forge lifecycle events fire. The block tint prefers the color held by the block entity at a
 * position, while the item tint prefers a TentColor value stored on the stack. Both fall back to a
 * per-block base color and then to one fixed default.
 */
package com.caltaro.simplytents.client;

import com.caltaro.simplytents.ModItemProperties;
import com.caltaro.simplytents.block.ModBlockEntities;
import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.CanvasWallBlockEntity;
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

import java.util.function.Supplier;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The annotation makes Forge subscribe these static handlers to the mod bus. Dist.CLIENT keeps the
 * class from loading on a dedicated server, where the client-only render and color classes it
 * references do not exist.
 */
@Mod.EventBusSubscriber(modid = "simplytents", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientEvents {

    /**
     * Maps each of the seventeen block entity types listed here to a renderer constructor, which
     * the event later calls with its renderer context. A block entity type without a line here
     * gets no block entity renderer.
     */
    @SubscribeEvent
    public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // --- ORIGINALS ---
        event.registerBlockEntityRenderer(ModBlockEntities.TENT_BLOCK_ENTITY.get(), TentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.WALL_TENT_BLOCK_ENTITY.get(), WallTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.ROOF_TENT_BLOCK_ENTITY.get(), RoofTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.ZIP_TENT_BLOCK_ENTITY.get(), ZipTentRenderer::new);

        // --- CANVAS WALL (REGULAR & ZIP) ---
        event.registerBlockEntityRenderer(ModBlockEntities.CANVAS_WALL_BLOCK_ENTITY.get(), CanvasWallRenderer::new);
        // The zip canvas wall has a renderer of its own, separate from the regular canvas wall's
        // renderer.
        event.registerBlockEntityRenderer(ModBlockEntities.ZIP_CANVAS_WALL_BLOCK_ENTITY.get(), ZipCanvasWallRenderer::new);

        // --- DUO TENTS ---
        event.registerBlockEntityRenderer(ModBlockEntities.DUO_TENT_BLOCK_ENTITY.get(), DuoTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.DUO_WALL_TENT_BLOCK_ENTITY.get(), DuoWallTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.DUO_ROOF_TENT_BLOCK_ENTITY.get(), DuoRoofTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.DUO_ZIP_TENT_BLOCK_ENTITY.get(), DuoZipTentRenderer::new);

        // --- LARGE TENTS ---
        event.registerBlockEntityRenderer(ModBlockEntities.LARGE_TENT_BLOCK_ENTITY.get(), LargeTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.LARGE_WALL_TENT_BLOCK_ENTITY.get(), LargeWallTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.LARGE_ROOF_TENT_BLOCK_ENTITY.get(), LargeRoofTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.LARGE_ZIP_TENT_BLOCK_ENTITY.get(), LargeZipTentRenderer::new);

        // --- SPECIFIC STRUCTURES ---
        event.registerBlockEntityRenderer(ModBlockEntities.TIPI_TENT_BLOCK_ENTITY.get(), TipiTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.YURT_TENT_BLOCK_ENTITY.get(), YurtTentRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.SMALL_TIPI_TENT_BLOCK_ENTITY.get(), SmallTipiTentRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Queued onto the main thread because client setup handlers can run in parallel across
        // mods, and the calls inside change shared client state.
        event.enqueueWork(() -> {
            // Item properties are registered in the same queued job, before the render layers are
            // assigned.
            ModItemProperties.register();

            // Render Layers
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MY_GEO_BLOCK.get(), RenderType.m_110463_());
            // Every block given a layer here gets the same RenderType. The dummy walls and the
            // tent roof block get no layer from this method.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.WALL_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ROOF_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ZIP_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.CANVAS_WALL_BLOCK.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ZIP_CANVAS_WALL_BLOCK.get(), RenderType.m_110463_());

            // Duo, large and unique tents
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DUO_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DUO_WALL_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DUO_ROOF_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DUO_ZIP_TENT.get(), RenderType.m_110463_());

            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LARGE_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LARGE_WALL_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LARGE_ROOF_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LARGE_ZIP_TENT.get(), RenderType.m_110463_());

            ItemBlockRenderTypes.setRenderLayer(ModBlocks.TIPI_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.YURT_TENT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.SMALL_TIPI_TENT.get(), RenderType.m_110463_());
        });
    }

    @SubscribeEvent
    public static void onBlockColorHandlers(RegisterColorHandlersEvent.Block event) {
        // Tints are registered per block, and get() resolves each block immediately, so block
        // registration must already be complete when this event fires.
        BlockColors colors = event.getBlockColors();

        // List of all block types
        Supplier<Block>[] tents = new Supplier[] {
                ModBlocks.MY_GEO_BLOCK,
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
        };

        // This array must list the same eighteen blocks as the item array below, or a block and
        // its item would be tinted by different rules.
        for (Supplier<Block> tentSupplier : tents) {
            // The tintIndex argument is ignored, so every tinted face of a model gets the same
            // color.
            colors.m_92589_((state, level, pos, tintIndex) -> {
                // level and pos can be null when a state is colored without a world position. In
                // that case the block entity lookup is skipped and the block-level fallbacks
                // decide the color.
                if (level != null && pos != null) {
                    BlockEntity be = level.m_7702_(pos);
                    // TentBlockEntity is tested before CanvasWallBlockEntity, so an entity of both
                    // types would use the tent branch. For example, a placed tent whose entity
                    // reports 0x3366CC is drawn in 0x3366CC whatever its block class.
                    if (be instanceof TentBlockEntity tent) {
                        return tent.getColor();
                    }
                    if (be instanceof CanvasWallBlockEntity wall) {
                        return wall.getColor();
                    }
                }
                // Reached when there is no world position, or when the entity at pos is missing or
                // of another type. Only MyGeoBlock has a block-level fallback in this handler; the
                // item handler checks TentBlockBase instead.
                Block stateBlock = state.m_60734_();
                if (stateBlock instanceof MyGeoBlock geoBlock) {
                    return geoBlock.getBaseColor();
                }
                // Final default for every remaining case; the item handler returns the same value.
                return 0xA9745B;
            }, tentSupplier.get());
        }
    }

    @SubscribeEvent
    public static void onItemColorHandlers(RegisterColorHandlersEvent.Item event) {
        // Mirrors the block handler for inventory and held stacks, where no block entity exists,
        // so any color must come from the stack or the block class.
        ItemColors colors = event.getItemColors();

        Supplier<Block>[] tents = new Supplier[] {
                ModBlocks.MY_GEO_BLOCK,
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
        };

        // Registered against each block's item, so this handler is only asked about stacks of
        // these eighteen blocks.
        for (Supplier<Block> tentSupplier : tents) {
            colors.m_92689_((stack, tintIndex) -> {
                // A color stored on the stack under TentColor takes precedence over any block
                // default. For example, a stack holding 16711680 there is tinted 16711680 even if
                // its block has another base color. The key is checked first so that stacks
                // without it fall through to the block fallbacks.
                if (stack.m_41782_() && stack.m_41783_().m_128441_("TentColor")) {
                    return stack.m_41783_().m_128451_("TentColor");
                }
                // The cast assumes each of these items is a BlockItem; an item of any other class
                // here would throw ClassCastException.
                Block block = ((BlockItem) stack.m_41720_()).m_40614_();
                // Blocks extending TentBlockBase supply their own base color; any other block,
                // including one whose class the check does not match, gets the shared default.
                if (block instanceof TentBlockBase tentBlock) {
                    return tentBlock.getBaseColor();
                }
                return 0xA9745B;
            }, tentSupplier.get().m_5456_());
        }
    }
}
