/*
 * Tells GeckoLib where to find the canvas wall block entity's geometry, texture and animation
 * files under the simplytents namespace; the entity argument is never read, so every canvas wall
 * renders from the same three assets.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.CanvasWallBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CanvasWallModel extends GeoModel<CanvasWallBlockEntity> {
    @Override
    public ResourceLocation getModelResource(CanvasWallBlockEntity object) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/canvas_wall.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CanvasWallBlockEntity object) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/canvaswall.png");
    }

    /**
     * The animation file is the one most tent models here share, not a wall-specific one.
     */
    @Override
    public ResourceLocation getAnimationResource(CanvasWallBlockEntity object) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }
}
