/*
 * Tent items check for free space before a tent is placed, draw themselves through GeckoLib, and
 * add a colour swatch line to their tooltip. The base colour is either given to the constructor or
 * read from a TentBlockBase block, and falls back to white otherwise. In useOn, the target cell is
 * the one beside the clicked face, and the facing is opposite to the player's. Any MyGeoBlock
 * other than CanvasWallBlock must pass isTentSpaceClear before vanilla placement runs. In the
 * tooltip, a "TentColor" integer in the stack's custom data takes priority over the base colour.
 */
package com.caltaro.simplytents.tent.block;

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
    /**
     * RGB colour assigned once by whichever constructor runs; it is the tooltip colour when the
     * stack carries no TentColor override.
     */
    private final int baseColor;
	//Store the geckolib animation
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TentBlockItem(Block block, Item.Properties props, int baseColor) {
        super(block, props);
        this.baseColor = baseColor;
    }

    /**
     * Derives the colour from the block instead of taking it as an argument, e.g. a WallTentBlock
     * yields the 0xA9745B it passes to TentBlockBase.
     */
    public TentBlockItem(Block block, Item.Properties properties) {
        super(block, properties);

        int derived = 0xFFFFFF; // default to white

        if (block instanceof TentBlockBase tent) {
            derived = tent.getBaseColor();
        }

        this.baseColor = derived;
    }

    public int getBaseColor() {
        return baseColor;
    }

    // Refuse placement when the tent does not have enough free space
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        // Place block inside the air block
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        // The tent faces the player; when the context has no player, north is used.
        Direction desired = player != null ? player.getDirection().getOpposite() : Direction.NORTH;

        // Blocks that are not MyGeoBlock skip the space check and go straight to vanilla
        // placement.
        if (this.getBlock() instanceof MyGeoBlock tentBlock) {
            // Canvas walls are exempt from the space check even when they are MyGeoBlock
            // instances.
            if (!(this.getBlock() instanceof  CanvasWallBlock)) {
                if (!tentBlock.isTentSpaceClear(level, pos, desired)) {
                    // The message is sent only from the server side, and true routes it to the
                    // action bar; the client side just returns FAIL.
                    if (player != null && !level.isClientSide) {
                        player.displayClientMessage(Component.literal("Not enough space to place this tent!"), true);
                    }
                    // Returning before super.useOn means no block is placed and the stack is left
                    // untouched.
                    return InteractionResult.FAIL;
                }
            }
        }
        // Allow the normal block placement logic to continue
        return super.useOn(context);
    }

    // Connect the item to the client renderer and make sure
    // item is rendered in hand
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        // Each provider builds its TentItemRenderer the first time one is asked for and reuses
        // that instance on later calls.
        consumer.accept(new GeoRenderProvider() {
            private TentItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
	            if (this.renderer == null) {
		            this.renderer = new TentItemRenderer();
	            }

	            return this.renderer;
            }
        });
    }

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
    	return cache;
	}

	/**
	 * No controllers are registered, so the item drives no GeckoLib animations itself.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public void appendHoverText(ItemStack stack, @Nullable TooltipContext ctx, List<Component> list, TooltipFlag tooltipFlag) {
		// Calling super first keeps the vanilla lines above the colour line.
		super.appendHoverText(stack, ctx, list, tooltipFlag);

		int displayColor = baseColor; // Default to block color

			// A stack-specific TentColor overrides baseColor; stacks without custom data or
			// without the key keep the block colour.
			if (stack.has(DataComponents.CUSTOM_DATA)) {
				CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
				if (tag.contains("TentColor")) {
					displayColor = tag.getInt("TentColor");
				}
			}

			// Masking with 0xFFFFFF keeps only the RGB bits, so 0xA9745B prints as "#A9745B" and
			// 0xFF is written as "#0000FF".
			String hex = String.format("#%06X", (0xFFFFFF & displayColor));
			// U+2588 is a full block character, and tinting it with displayColor makes a solid
			// swatch.
			Component colorBox = Component.literal("\u2588")
					.setStyle(Style.EMPTY.withColor(displayColor));
			Component text = Component.literal(" Tent Color: " + hex);

			// copy() returns a mutable component, so the text can be appended to produce a single
			// line: the swatch followed by the hex label.
			list.add(colorBox.copy().append(text));

	}
}
