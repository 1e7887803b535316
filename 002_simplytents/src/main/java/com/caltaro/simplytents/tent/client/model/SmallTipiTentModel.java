/*
 * Supplies GeckoLib resources for the small tipi tent and switches its door between closed and
 * open on each animation pass. Unlike the style-aware tent models, its geometry, texture and
 * animation are all fixed paths. After the base processing, setCustomAnimations reads OPEN from
 * the block entity's block state and hides one of the two door bones accordingly.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.SmallTipiTentBlock;
import com.caltaro.simplytents.tent.block.SmallTipiTentBlockEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class SmallTipiTentModel extends GeoModel<SmallTipiTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(SmallTipiTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/small_tipi_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SmallTipiTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/tipi_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SmallTipiTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }

    @Override
    public void setCustomAnimations(SmallTipiTentBlockEntity animatable, long instanceId, AnimationState<SmallTipiTentBlockEntity> animationState) {
        // The base processing runs first; the door visibility below is applied after it.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Switch between closed and open door based on block state
        GeoBone doorClosed = this.getAnimationProcessor().getBone("doorClosed");
        GeoBone doorOpen = this.getAnimationProcessor().getBone("doorOpen");

        // Both a level and an OPEN property are needed; otherwise the bones' hidden flags stay
        // unchanged.
        if (animatable.getLevel() != null) {
            BlockState state = animatable.getBlockState();
            if (state.hasProperty(SmallTipiTentBlock.OPEN)) {
                boolean isOpen = state.getValue(SmallTipiTentBlock.OPEN);
                // The null checks let a geometry without either bone still render; with both
                // present, OPEN=false hides doorOpen and shows doorClosed.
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
