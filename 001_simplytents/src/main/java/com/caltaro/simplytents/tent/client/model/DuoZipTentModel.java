/*
 * Maps the duo zip tent block entity to its GeckoLib assets. All three methods return constant
 * paths, so no instance state affects which files load.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.DuoZipTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DuoZipTentModel extends GeoModel<DuoZipTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(DuoZipTentBlockEntity object) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/duo_zip_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DuoZipTentBlockEntity object) {
        // Among these models, only this one uses the zip tent texture.
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/zip_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DuoZipTentBlockEntity object) {
        // Animation shared across every tent model.
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
  }
}
