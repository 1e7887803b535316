/*
 * Maps the large zip tent block entity to fixed geometry, texture and animation resources in the
 * simplytents namespace for GeckoLib rendering; no per-instance state affects the result.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.LargeZipTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LargeZipTentModel extends GeoModel<LargeZipTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(LargeZipTentBlockEntity object) {
        return new ResourceLocation("simplytents", "geo/block/large_zip_tent.geo.json");
    }

    /**
     * Shares zip_tent.png with the smaller zip tent model, so editing that texture changes both.
     */
    @Override
    public ResourceLocation getTextureResource(LargeZipTentBlockEntity object) {
        return new ResourceLocation("simplytents", "textures/block/tent/zip_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LargeZipTentBlockEntity object) {
        return new ResourceLocation("simplytents", "animations/tent.animation.json");
    }
}
