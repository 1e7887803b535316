/*
 * Returns fixed simplytents paths for the zip tent block entity's geometry, texture and animation
 * so GeckoLib can render it; the entity argument is unused.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.ZipTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ZipTentModel extends GeoModel<ZipTentBlockEntity> {

    /**
     * The geometry file is named ziptent without an underscore, unlike the large_zip_tent file.
     */
    @Override
    public ResourceLocation getModelResource(ZipTentBlockEntity object) {
        return new ResourceLocation("simplytents", "geo/block/ziptent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ZipTentBlockEntity object) {
        return new ResourceLocation("simplytents", "textures/block/tent/zip_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ZipTentBlockEntity object) {
        return new ResourceLocation("simplytents", "animations/tent.animation.json");
    }
}
