/*
 * Gives GeckoLib the small tipi tent's geometry file together with texture and animation files,
 * each a constant path rebuilt on every call regardless of the entity argument.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.SmallTipiTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmallTipiTentModel extends GeoModel<SmallTipiTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(SmallTipiTentBlockEntity object) {
        return new ResourceLocation("simplytents", "geo/block/small_tipi_tent.geo.json");
    }

    /**
     * Reuses the full-size tipi texture, so both tipi geometries map onto the same image.
     */
    @Override
    public ResourceLocation getTextureResource(SmallTipiTentBlockEntity object) {
        return new ResourceLocation("simplytents", "textures/block/tent/tipi_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SmallTipiTentBlockEntity object) {
        return new ResourceLocation("simplytents", "animations/tent.animation.json");
    }
}
