/*
 * Supplies GeckoLib with the zip canvas wall's geometry, texture and animation paths via
 * ResourceLocation.fromNamespaceAndPath, independent of the block entity instance.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.ZipCanvasWallBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ZipCanvasWallModel extends GeoModel<ZipCanvasWallBlockEntity>{
    @Override
    public ResourceLocation getModelResource(ZipCanvasWallBlockEntity object)
    {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/zip_canvas_wall.geo.json");
    }

    /**
     * Uses the plain canvas wall texture, so the two walls differ only in geometry and animation.
     */
    @Override
    public ResourceLocation getTextureResource(ZipCanvasWallBlockEntity object)
    {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/canvaswall.png");
    }

    /**
     * The only block model here with its own animation file instead of tent.animation.json.
     */
    @Override
    public ResourceLocation getAnimationResource(ZipCanvasWallBlockEntity object)
    {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/zip_canvas_wall.animation.json");
    }
}
