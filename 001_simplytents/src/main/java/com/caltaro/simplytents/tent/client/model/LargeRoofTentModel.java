/*
 * Tells GeckoLib which geometry, texture and animation files draw the large roof tent block
 * entity. The argument is unused, so the paths never vary.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.LargeRoofTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LargeRoofTentModel extends GeoModel<LargeRoofTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(LargeRoofTentBlockEntity object) {
        // Only the geometry differs from the duo and single roof tent models; the texture and
        // animation match theirs.
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/large_roof_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LargeRoofTentBlockEntity object) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/roof_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LargeRoofTentBlockEntity object) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }
}
