/*
 * Returns fixed solotent geometry, the shared tent texture and the tent animation file for
 * TentBlockEntity. WallTentBlockEntity extends TentBlockEntity, so it would get these same files
 * from this model too, whereas WallTentModel gives it walltent geometry.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.TentBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

// This model handles rendering the tent IN the world
public class TentModel extends GeoModel<TentBlockEntity> {

	@Override
	public ResourceLocation getModelResource(TentBlockEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/block/solotent.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TentBlockEntity tentBlock) {
		return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/block/tent/tent.png");
	}

	@Override
	public ResourceLocation getAnimationResource(TentBlockEntity animatable) {
		// This animation file is also returned by the wall, roof, zip and canvas wall models.
		return ResourceLocation.fromNamespaceAndPath("simplytents", "animations/tent.animation.json");
	}
}
