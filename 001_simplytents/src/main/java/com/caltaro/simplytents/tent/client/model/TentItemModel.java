/*
 * Describes the rolled-up tent item for GeckoLib, returning one geometry and one texture location
 * held in static constants, so every call hands back the same objects.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.TentBlockItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TentItemModel extends GeoModel<TentBlockItem> {

    private static final ResourceLocation MODEL = new ResourceLocation("simplytents",
            "geo/item/rolleduptent.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("simplytents", 
            "textures/item/rolleduptent.png");
    
    @Override
    public ResourceLocation getModelResource(TentBlockItem block) {
        return MODEL;
    }

    @Override   
    public ResourceLocation getTextureResource(TentBlockItem block) {
        return TEXTURE;
    }

    /**
     * Unlike the block models in this package, the item names no animation file.
     */
    @Override
    public ResourceLocation getAnimationResource(TentBlockItem block) {
        return null;
    }
}
