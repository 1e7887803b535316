/*
 * Resolves the tipi tent block entity to its geometry, texture and animation files under
 * simplytents; the paths are fixed, so the entity passed in never changes what GeckoLib loads.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.TipiTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TipiTentModel extends GeoModel<TipiTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(TipiTentBlockEntity object) {
        return new ResourceLocation("simplytents", "geo/block/tipi_tent.geo.json");
    }

    /**
     * Same texture as the small tipi model.
     */
    @Override
    public ResourceLocation getTextureResource(TipiTentBlockEntity object) {
        return new ResourceLocation("simplytents", "textures/block/tent/tipi_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TipiTentBlockEntity object) {
        return new ResourceLocation("simplytents", "animations/tent.animation.json");
    }
}
