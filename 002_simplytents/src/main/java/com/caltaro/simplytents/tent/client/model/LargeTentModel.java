/*
 * Supplies the GeckoLib resources for a large tent. Only the geometry depends on the block
 * entity's style id; the tunnel texture and the shared tent.animation.json are fixed.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.LargeTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LargeTentModel extends GeoModel<LargeTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(LargeTentBlockEntity animatable) {
        String styleId = animatable.getStyleId();
        // A non-empty style id such as "x" loads geo/block/x.geo.json; an empty one uses the large
        // tent geometry.
        if (!styleId.isEmpty()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/" + styleId + ".geo.json");
        }
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/large_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LargeTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/tunnel_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LargeTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }
}
