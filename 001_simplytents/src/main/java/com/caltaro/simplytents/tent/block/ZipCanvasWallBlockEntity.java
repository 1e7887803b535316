/*
 * Drives the zip wall's GeckoLib animation from its block state. Each time the controller asks, it
 * reads OPEN at this entity's own position and plays either the open or the close animation. It
 * chooses close when the level is not yet set or the state has no OPEN property.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ZipCanvasWallBlockEntity extends CanvasWallBlockEntity {

    private static final RawAnimation ANIM_OPEN = RawAnimation.begin().thenPlay("animation.zip_canvas_wall.open");
    private static final RawAnimation ANIM_CLOSE = RawAnimation.begin().thenPlay("animation.zip_canvas_wall.close");

    /**
     * One animation cache per block entity, built from this instance and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ZipCanvasWallBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ZIP_CANVAS_WALL_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches between open and close with no blending.
        controllers.add(new AnimationController<>(this, "zip_wall_controller", 0, this::handleAnimation));
    }

    private PlayState handleAnimation(AnimationState<ZipCanvasWallBlockEntity> state) {
        // Defaults to closed, so a missing level or property never starts the open animation.
        boolean open = false;
        if (level != null) {
            BlockState blockState = level.getBlockState(worldPosition);
            if (blockState.hasProperty(ZipCanvasWallBlock.OPEN)) {
                open = blockState.getValue(ZipCanvasWallBlock.OPEN);
            }
        }
        state.getController().setAnimation(open ? ANIM_OPEN : ANIM_CLOSE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
