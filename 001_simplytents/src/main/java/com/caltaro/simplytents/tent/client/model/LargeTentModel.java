/*
 * Supplies GeckoLib with fixed resource paths for the large tent block entity: its own geometry,
 * the tunnel tent texture and the animation file that most of the other tent models also use.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.LargeTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LargeTentModel extends GeoModel<LargeTentBlockEntity> {

    /**
     * Each call builds a fresh ResourceLocation, and the passed entity is not consulted.
     */
    @Override
    public ResourceLocation getModelResource(LargeTentBlockEntity object) {
        return new ResourceLocation("simplytents", "geo/block/large_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LargeTentBlockEntity object) {
        return new ResourceLocation("simplytents", "textures/block/tent/tunnel_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LargeTentBlockEntity object) {
        return new ResourceLocation("simplytents", "animations/tent.animation.json");
    }
}
