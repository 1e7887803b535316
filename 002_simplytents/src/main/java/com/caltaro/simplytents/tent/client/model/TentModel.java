/*
 * Default GeckoLib model for any TentBlockEntity: a style id picks the geometry, while the tunnel
 * texture and the tent animation stay fixed. An empty style id falls back to the solo tent
 * geometry.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.TentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TentModel extends GeoModel<TentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(TentBlockEntity animatable) {
        String styleId = animatable.getStyleId();
        // For example, style id "x" loads geo/block/x.geo.json from the simplytents namespace.
        if (!styleId.isEmpty()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/" + styleId + ".geo.json");
        }
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/solotent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/tunnel_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }
}
