/*
 * Points GeckoLib at the duo tent's geometry, texture and animation files. The block entity passed
 * in is never read, so all instances render from the same assets.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.DuoTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DuoTentModel extends GeoModel<DuoTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(DuoTentBlockEntity object) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/duo_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DuoTentBlockEntity object) {
        // TentModel also returns this tunnel texture, so changing the file changes both models.
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/tunnel_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DuoTentBlockEntity object) {
        // Shared animation file, as in each sibling model.
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }
}
