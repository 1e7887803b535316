/*
 * Supplies GeckoLib with the geometry, texture and animation files for the tipi tent's block
 * entity. Each frame it shows one of two door bones to match the block's OPEN state. The geometry
 * can change per block entity through its style id, while the texture and the shared tent
 * animation file stay fixed.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.TipiTentBlockEntity;
import com.caltaro.simplytents.tent.block.ZipTentBlock;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class TipiTentModel extends GeoModel<TipiTentBlockEntity> {
    @Override
    public ResourceLocation getModelResource(TipiTentBlockEntity animatable) {
        String styleId = animatable.getStyleId();
        // A non-empty style id names the geometry file directly, so an id of <id> loads
        // geo/block/<id>.geo.json; an empty id falls back to the default tipi geometry.
        if (!styleId.isEmpty()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/" + styleId + ".geo.json");
        }
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/tipi_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TipiTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/tipi_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TipiTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }

    @Override
    public void setCustomAnimations(TipiTentBlockEntity animatable, long instanceId,
                                    AnimationState<TipiTentBlockEntity> animationState) {
        // The default bone processing runs first, so the hide flags set below are applied on top
        // of it.
        super.setCustomAnimations(animatable, instanceId, animationState);

        GeoBone doorClosed = this.getAnimationProcessor().getBone("doorClosed");
        GeoBone doorOpen   = this.getAnimationProcessor().getBone("doorOpen");

        // Door visibility is only changed once the entity is in a level and its state carries
        // OPEN, because getValue throws for a state without that property.
        if (animatable.getLevel() != null) {
            BlockState state = animatable.getBlockState();
            if (state.hasProperty(ZipTentBlock.OPEN)) {
                boolean isOpen = state.getValue(ZipTentBlock.OPEN);

                // Bones are looked up by name and a geometry file may lack either one, so each is
                // null-checked; when both exist, exactly one is hidden.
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
