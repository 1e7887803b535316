/*
 * Maps the zip tent block entity to one fixed geometry, texture and the shared tent animation file
 * for GeckoLib. On each frame it hides either the closed or the open door bone according to the
 * block's OPEN state. Unlike the style-aware tent models, every zip tent uses the same geometry
 * file.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.ZipTentBlock;
import com.caltaro.simplytents.tent.block.ZipTentBlockEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class ZipTentModel extends GeoModel<ZipTentBlockEntity> {
    @Override
    public ResourceLocation getModelResource(ZipTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/ziptent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ZipTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/zip_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ZipTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }

    @Override
    public void setCustomAnimations(ZipTentBlockEntity animatable, long instanceId,
                                    AnimationState<ZipTentBlockEntity> animationState) {
        // GeckoLib's own processing runs first; the visibility set afterwards is what gets
        // rendered.
        super.setCustomAnimations(animatable, instanceId, animationState);

        GeoBone doorClosed = this.getAnimationProcessor().getBone("doorClosed");
        GeoBone doorOpen   = this.getAnimationProcessor().getBone("doorOpen");

        // The level check skips entities not yet placed in a world. The hasProperty check keeps
        // getValue from throwing when the state lacks OPEN.
        if (animatable.getLevel() != null) {
            BlockState state = animatable.getBlockState();
            if (state.hasProperty(ZipTentBlock.OPEN)) {
                boolean isOpen = state.getValue(ZipTentBlock.OPEN);

                // With OPEN true, doorClosed is hidden and doorOpen shown, and the reverse when it
                // is false; a null bone, absent from the geometry, is skipped.
                if (doorClosed != null) { doorClosed.setHidden(isOpen); }
                if (doorOpen   != null) { doorOpen.setHidden(!isOpen);  }
            }
        }
    }

}
