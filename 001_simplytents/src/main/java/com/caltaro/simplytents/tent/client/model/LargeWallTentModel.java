/*
 * Points GeckoLib at the large wall tent's geometry, the wall tent texture and the common tent
 * animation file, returning the same paths whatever block entity is passed.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.LargeWallTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LargeWallTentModel extends GeoModel<LargeWallTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(LargeWallTentBlockEntity object) {
        return new ResourceLocation("simplytents", "geo/block/large_wall_tent.geo.json");
    }

    /**
     * The texture path drops the large_ prefix that the geometry path carries.
     */
    @Override
    public ResourceLocation getTextureResource(LargeWallTentBlockEntity object) {
        return new ResourceLocation("simplytents", "textures/block/tent/wall_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LargeWallTentBlockEntity object) {
        return new ResourceLocation("simplytents", "animations/tent.animation.json");
    }
}
