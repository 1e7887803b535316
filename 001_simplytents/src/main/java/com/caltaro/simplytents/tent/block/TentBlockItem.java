/*
 * Item form of a tent block that stores a base color, refuses placement when a tent's space is not
 * clear, draws itself with a lazily built TentItemRenderer and adds a color swatch to its tooltip.
 * The base color is either passed in or read from a TentBlockBase or CanvasWallBlock. Placement
 * first runs the MyGeoBlock space check in m_6225_ and only then hands over to BlockItem. The
 * tooltip prefers an int stored under the stack tag key "TentColor" over the stored base color.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.tent.client.renderer.TentItemRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TentBlockItem extends BlockItem implements GeoItem {
    private final int baseColor;
    /**
     * GeckoLib instance cache made once per item; getAnimatableInstanceCache hands back this same
     * instance every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TentBlockItem(Block block, Item.Properties props, int baseColor) {
        super(block, props);
        this.baseColor = baseColor;
    }

    // Auto-derive color from the tent base block (TentBlockBase or CanvasWallBlock)
    public TentBlockItem(Block block, Item.Properties props) {
        super(block, props);
        // White stays for any block that is neither a TentBlockBase nor a CanvasWallBlock; the
        // first matching check wins.
        int derived = 0xFFFFFF;

        if (block instanceof TentBlockBase tent) {
            derived = tent.getBaseColor();
        } else if (block instanceof CanvasWallBlock wall) {
            derived = wall.getBaseColor();
        }
        this.baseColor = derived;
    }

    public int getBaseColor() {
        return baseColor;
    }

    // ---- Placement validation ----
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();

        BlockPos clickedPos = context.m_8083_();
        // The space check runs against targetPos, derived from clickedPos and the context's
        // direction, not against the clicked position itself.
        BlockPos targetPos = clickedPos.m_121945_(context.m_43719_());

        // With no player, facing falls back to NORTH so the space check still receives a
        // direction.
        Direction facing = player != null
                ? player.m_6350_().m_122424_()
                : Direction.NORTH;

        // Only MyGeoBlock blocks are checked; any other block goes straight to the BlockItem
        // placement below.
        if (this.m_40614_() instanceof MyGeoBlock tentBlock) {

            // Canvas walls do NOT use tent-space allocation
            if (!(this.m_40614_() instanceof CanvasWallBlock)
                    && !(this.m_40614_() instanceof ZipCanvasWallBlock)
                    && !tentBlock.isTentSpaceClear(level, targetPos, facing)) {

                // The message is sent only when level.f_46443_ is false, but FAIL is returned
                // either way, so super.m_6225_ is skipped on both sides.
                if (player != null && !level.f_46443_) {
                    player.m_5661_(
                            Component.m_237113_("Not enough space to place this tent!"),
                            true
                    );
                }

                return InteractionResult.FAIL;
            }
        }

        return super.m_6225_(context);
    }




    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // A single extension object is handed over; its renderer field is filled on the first
        // getCustomRenderer call and reused after that.
        consumer.accept(new IClientItemExtensions() {
            private TentItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new TentItemRenderer();
                }
                return renderer;
            }
        });
    }

    // ---- GeckoLib Implementation ----
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No item animations
    }

    // Adds a color swatch and hex value to the tooltip
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, level, tooltip, flagIn);
        int displayColor = baseColor;
        // A stack with no tag, or with a tag lacking "TentColor", shows baseColor.
        if (stack.m_41782_()) {
            CompoundTag tag = stack.m_41783_();
            if (tag.m_128441_("TentColor")) {
                displayColor = tag.m_128451_("TentColor");
            }
        }
        // The mask keeps only the low 24 bits, so the result is exactly six hex digits: 0xFFA9745B
        // and 0xA9745B both print as #A9745B.
        String hex = String.format("#%06X", 0xFFFFFF & displayColor);
        // A full-block character tinted with displayColor is the swatch, and the " Tent Color: "
        // label with the hex is appended after it on the same line.
        Component colorText = Component.m_237113_("\u2588")
                .m_6270_(Style.f_131099_.m_178520_(displayColor));
        tooltip.add(colorText.m_6881_().m_7220_(Component.m_237113_(" Tent Color: " + hex)));
    }
}
