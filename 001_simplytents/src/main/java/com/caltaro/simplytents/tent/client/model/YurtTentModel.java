/*
 * Hands GeckoLib constant locations for the yurt tent's geometry, texture and animation, building
 * a new ResourceLocation each call without reading the block entity.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.YurtTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class YurtTentModel extends GeoModel<YurtTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(YurtTentBlockEntity object) {
        return new ResourceLocation("simplytents", "geo/block/yurt_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(YurtTentBlockEntity object) {
        return new ResourceLocation("simplytents", "textures/block/tent/yurt_tent.png");
    }

    /**
     * Like most tent models here, it points at the common tent.animation.json rather than a
     * yurt-specific file.
     */
    @Override
    public ResourceLocation getAnimationResource(YurtTentBlockEntity object) {
        return new ResourceLocation("simplytents", "animations/tent.animation.json");
    }

    
}
