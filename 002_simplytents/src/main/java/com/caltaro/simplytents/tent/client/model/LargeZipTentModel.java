/*
 * Supplies GeckoLib resources for the large zip tent and, on every animation pass, shows either
 * the closed or the open door. Geometry follows the block entity's style id with a default
 * fallback, while the texture and animation files are fixed. setCustomAnimations first runs the
 * base processing, then sets the visibility of the two door bones from the block's OPEN property.
 * The door's look therefore comes from the block state rather than from an animation clip.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.LargeZipTentBlockEntity;
import com.caltaro.simplytents.tent.block.ZipTentBlock;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class LargeZipTentModel extends GeoModel<LargeZipTentBlockEntity> {
    @Override
    public ResourceLocation getModelResource(LargeZipTentBlockEntity animatable) {
        String styleId = animatable.getStyleId();
        // A non-empty style id names the geometry file directly; an empty one falls back to
        // large_zip_tent.
        if (!styleId.isEmpty()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/" + styleId + ".geo.json");
        }
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/large_zip_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LargeZipTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/zip_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LargeZipTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }

    @Override
    public void setCustomAnimations(LargeZipTentBlockEntity animatable, long instanceId, AnimationState<LargeZipTentBlockEntity> animationState) {
        // Calling super first keeps the base model's per-frame processing, and the door visibility
        // is layered on top of it.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Switch between closed and open zip door based on block state
        GeoBone doorClosed = this.getAnimationProcessor().getBone("doorClosed");
        GeoBone doorOpen = this.getAnimationProcessor().getBone("doorOpen");

        // Without a level, or when the state lacks OPEN, both bones keep whatever hidden flags
        // they already had.
        if (animatable.getLevel() != null) {
            BlockState state = animatable.getBlockState();
            if (state.hasProperty(ZipTentBlock.OPEN)) {
                boolean isOpen = state.getValue(ZipTentBlock.OPEN);
                // Each bone is optional, so a style geometry lacking one still renders; when both
                // exist exactly one is visible. For example, OPEN=true hides doorClosed and shows
                // doorOpen.
                if (doorClosed != null) {
                    doorClosed.setHidden(isOpen);
                }
                if (doorOpen != null) {
                    doorOpen.setHidden(!isOpen);
                }
            }
        }
    }
}
