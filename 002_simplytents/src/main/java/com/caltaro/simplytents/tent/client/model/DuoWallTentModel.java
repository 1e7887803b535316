/*
 * Supplies the GeckoLib resources for a duo wall tent. The geometry follows the block entity's
 * style id, while the wall texture and the shared tent.animation.json stay fixed for every
 * instance.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.DuoWallTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DuoWallTentModel extends GeoModel<DuoWallTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(DuoWallTentBlockEntity animatable) {
        String styleId = animatable.getStyleId();
        // A non-empty style id such as "x" selects geo/block/x.geo.json; an empty one falls back
        // to duo_wall_tent.
        if (!styleId.isEmpty()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/" + styleId + ".geo.json");
        }
        return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/duo_wall_tent.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DuoWallTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/wall_tent.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DuoWallTentBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
    }
}
