/*
 * Resolves the duo wall tent's geometry, texture and animation within the simplytents namespace.
 * Each path is fixed and does not depend on the block entity given.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.DuoWallTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DuoWallTentModel extends GeoModel<DuoWallTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(DuoWallTentBlockEntity object) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/duo_wall_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DuoWallTentBlockEntity object) {
        // WallTentModel returns the same texture, so edits to it affect both tents.
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/wall_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DuoWallTentBlockEntity object) {
        // The same animation file drives every tent model.
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }
}
