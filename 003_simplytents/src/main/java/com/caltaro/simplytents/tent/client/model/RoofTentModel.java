/*
 * A GeckoLib model for roof tent block entities that always returns the rooftent geometry. It
 * shares the common tent texture and tent animation file with the other block models, so only the
 * geometry separates its look from theirs.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.RoofTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoofTentModel extends GeoModel<RoofTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(RoofTentBlockEntity object) { return ResourceLocation.fromNamespaceAndPath("simplytents","geo/block/rooftent.geo.json"); }

    @Override
    public ResourceLocation getTextureResource(RoofTentBlockEntity object) { return ResourceLocation.fromNamespaceAndPath("simplytents","textures/block/tent/tent.png"); }
	@Override
	public ResourceLocation getAnimationResource(RoofTentBlockEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("simplytents","animations/tent.animation.json");
	}
}
