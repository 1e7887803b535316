/*
 * Gives GeckoLib the geometry, texture and animation paths for a duo roof tent block entity. The
 * argument is ignored, so every instance uses the same three files.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.DuoRoofTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DuoRoofTentModel extends GeoModel<DuoRoofTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(DuoRoofTentBlockEntity object) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/duo_roof_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DuoRoofTentBlockEntity object) {
        // Same texture as the large and single roof tent models.
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/roof_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DuoRoofTentBlockEntity object) {
        // Every tent model here uses this animation file.
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }
}
