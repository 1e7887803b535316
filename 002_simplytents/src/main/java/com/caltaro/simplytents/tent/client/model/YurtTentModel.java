/*
 * Gives GeckoLib the geometry, texture and animation files for the yurt tent's block entity and
 * toggles its door bones to match the block's OPEN state on each frame. The geometry can follow
 * the entity's style id, while the yurt texture and the shared tent animation file are fixed.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.YurtTentBlockEntity;
import com.caltaro.simplytents.tent.block.ZipTentBlock;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class YurtTentModel extends GeoModel<YurtTentBlockEntity> {
    @Override
    public ResourceLocation getModelResource(YurtTentBlockEntity animatable) {
        String styleId = animatable.getStyleId();
        // With a non-empty style id, the id itself becomes the file name, as in
        // geo/block/<id>.geo.json; an empty id loads the default yurt geometry.
        if (!styleId.isEmpty()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/" + styleId + ".geo.json");
        }
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/yurt_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(YurtTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/yurt_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(YurtTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }

    @Override
    public void setCustomAnimations(YurtTentBlockEntity animatable, long instanceId,
                                    AnimationState<YurtTentBlockEntity> animationState) {
        // The parent's animation handling runs before the door bones are adjusted, so the hidden
        // flags set here are the last word for the frame.
        super.setCustomAnimations(animatable, instanceId, animationState);

        GeoBone doorClosed = this.getAnimationProcessor().getBone("doorClosed");
        GeoBone doorOpen   = this.getAnimationProcessor().getBone("doorOpen");

        if (animatable.getLevel() != null) {
            BlockState state = animatable.getBlockState();
            // The hasProperty guard keeps getValue from throwing on a state without OPEN. An open
            // tent (true) hides doorClosed and shows doorOpen; a closed one does the reverse, and
            // a bone missing from the geometry is just skipped.
            if (state.hasProperty(ZipTentBlock.OPEN)) {
                boolean isOpen = state.getValue(ZipTentBlock.OPEN);

                if (doorClosed != null) { doorClosed.setHidden(isOpen); }
                if (doorOpen   != null) { doorOpen.setHidden(!isOpen);  }
            }
        }
    }
}
