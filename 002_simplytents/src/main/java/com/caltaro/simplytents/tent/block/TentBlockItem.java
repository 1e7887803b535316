/*
 * Item form of the tent blocks. It refuses placement when the tent's space is not clear, renders
 * through a lazily created GeckoLib TentItemRenderer, and adds a tooltip line with a color swatch
 * and hex code. The color comes from a TentColor entry in custom data, such as the one
 * LegacyTentItem writes, and otherwise from the base color fixed at construction. Once the config
 * is loaded, it decides whether tents may go inside container items.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.config.SimplyTentsConfig;
import com.caltaro.simplytents.tent.client.renderer.TentItemRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TentBlockItem extends BlockItem implements GeoItem {

    private final int baseColor; // default color if no TentColor in CustomData

    // Primary: call with explicit baseColor if you want to force it
    public TentBlockItem(Block block, Item.Properties props, int baseColor) {
        super(block, props);
        this.baseColor = baseColor;
    }

    // Convenience: derive baseColor automatically if the block is a TentBlockBase
    public TentBlockItem(Block block, Item.Properties props) {
        super(block, props);
        // Blocks that are not a TentBlockBase fall back to white, 0xFFFFFF.
        this.baseColor = (block instanceof TentBlockBase tb) ? tb.getBaseColor() : 0xFFFFFF;
    }

    public int getBaseColor() { return baseColor; }

    @Override
    public boolean canFitInsideContainerItems() {
        // Until the config spec is loaded the answer defaults to true, so the option value is only
        // read after loading.
        return !SimplyTentsConfig.SPEC.isLoaded() || SimplyTentsConfig.ALLOW_TENTS_IN_CONTAINERS.get();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        // BlockPlaceContext gives the position the block would occupy: the clicked block itself
        // when it is replaceable, otherwise its neighbor on the clicked face. This means the space
        // check tests the real placement spot.
        BlockPos pos = new net.minecraft.world.item.context.BlockPlaceContext(context).getClickedPos();
        Direction facing = (player != null) ? player.getDirection().getOpposite() : Direction.NORTH;

        if (getBlock() instanceof MyGeoBlock geo) {
            // Canvas wall pieces skip the clearance check, while every other MyGeoBlock must pass
            // isTentSpaceClear for the facing that the block derives from the player.
            boolean canvasPlacement = (getBlock() instanceof CanvasWallBlock) || (getBlock() instanceof ZipCanvasWallBlock);
            if (!canvasPlacement && !geo.isTentSpaceClear(level, pos, geo.getPlacementFacing(player))) {
                // The warning is sent only from the server side and appears in the action bar,
                // because the overlay flag is true.
                if (player != null && !level.isClientSide) {
                    player.displayClientMessage(Component.literal("Not enough space to place this tent!"), true);
                }
                // Returning FAIL stops super.useOn from placing the block.
                return InteractionResult.FAIL;
            }
        }
        // Canvas walls, blocks that are not MyGeoBlock, and tents with clear space all continue
        // with normal block item placement.
        return super.useOn(context);
    }

    // ----- GeckoLib renderer for the tent item
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private TentItemRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is built on the first request and reused by this provider
                // afterwards.
                if (this.renderer == null) this.renderer = new TentItemRenderer();
                return this.renderer;
            }
        });
    }

    // ----- GeckoLib animation hooks (no controllers are registered, but GeoItem requires a cache)
    private final AnimatableInstanceCache cache =
            GeckoLibUtil.createInstanceCache(this);

    /**
     * Left empty, so the cache holds no animation controllers for this item.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // no controllers
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // ----- Tooltip: show "Tent Color: #RRGGBB" using TentColor override if present --
    @Override
    public void appendHoverText(ItemStack stack, @Nullable TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, tooltipContext, tooltip, tooltipFlag);

        int displayColor = this.baseColor;

        // If CustomData has TentColor, prefer it for display
        if (stack.has(DataComponents.CUSTOM_DATA)) {
            CustomData customData = stack.get(DataComponents.CUSTOM_DATA);

            // copyTag returns a separate tag, so reading it leaves the stack's data untouched;
            // when TentColor is missing, the base color stays.
            CompoundTag tag = customData.copyTag(); // may have no TentColor
            if (tag.contains("TentColor")) {
                displayColor = tag.getInt("TentColor");
            }
        }

        // Masking drops any alpha or sign bits before formatting: 0xFF336699 becomes #336699, and
        // a base color of 0xFFFFFF gives #FFFFFF.
        String hex = String.format("#%06X", (0xFFFFFF & displayColor));
        net.minecraft.network.chat.MutableComponent colorBox =
                Component.literal("█").setStyle(Style.EMPTY.withColor(displayColor));
        net.minecraft.network.chat.MutableComponent text =
                Component.literal(" Tent Color: " + hex);
        // The finished line is the colored block character followed by " Tent Color: #RRGGBB".
        tooltip.add(colorBox.copy().append(text));
    }
}
