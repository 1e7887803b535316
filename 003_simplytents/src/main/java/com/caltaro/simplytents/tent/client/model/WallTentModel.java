/*
 * A GeckoLib model for wall tent block entities that always returns the walltent geometry together
 * with the shared tent texture and animation file. It is typed to WallTentBlockEntity, the type
 * that WallTentBlock creates.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.WallTentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WallTentModel extends GeoModel<WallTentBlockEntity> {

    @Override
    public ResourceLocation getModelResource(WallTentBlockEntity object) { return ResourceLocation.fromNamespaceAndPath("simplytents","geo/block/walltent.geo.json"); }

    @Override
    public ResourceLocation getTextureResource(WallTentBlockEntity object) { return ResourceLocation.fromNamespaceAndPath("simplytents","textures/block/tent/tent.png"); }
	@Override
	public ResourceLocation getAnimationResource(WallTentBlockEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("simplytents","animations/tent.animation.json");
	}
}
