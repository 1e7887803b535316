/*
 * Supplies the GeckoLib resources for a duo tent. Only the geometry depends on the block entity,
 * through its style id; the tunnel texture and the shared tent.animation.json are fixed.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.DuoTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DuoTentModel extends GeoModel<DuoTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(DuoTentBlockEntity animatable) {
        String styleId = animatable.getStyleId();
        // A non-empty style id such as "x" loads geo/block/x.geo.json; an empty one uses the duo
        // tent geometry.
        if (!styleId.isEmpty()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/" + styleId + ".geo.json");
        }
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/duo_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DuoTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/tunnel_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DuoTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }
}
