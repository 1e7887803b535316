/*
 * A GeckoLib model for canvas wall block entities that maps every instance to fixed simplytents
 * resources. The geometry is its own canvas_wall file, while the texture and animation paths are
 * the same ones the roof, wall, zip and solo tent models return.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.CanvasWallBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CanvasWallModel extends GeoModel<CanvasWallBlockEntity> {

	@Override
	public ResourceLocation getModelResource(CanvasWallBlockEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("simplytents","geo/block/canvas_wall.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CanvasWallBlockEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("simplytents","textures/block/tent/tent.png");
	}
	@Override
	public ResourceLocation getAnimationResource(CanvasWallBlockEntity animatable) {
		// Because the animation file is shared, these block entities can use the same animation
		// names as the other tents.
		return ResourceLocation.fromNamespaceAndPath("simplytents","animations/tent.animation.json");
	}
}
