/*
 * Supplies the zip tent's fixed GeckoLib resources and, on every animation pass, shows one of two
 * door bones based on the block state's OPEN property. The switch happens in setCustomAnimations,
 * after the base processing.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.ZipTentBlock;
import com.caltaro.simplytents.tent.block.ZipTentBlockEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class ZipTentModel extends GeoModel<ZipTentBlockEntity>
{
	@Override
	public ResourceLocation getModelResource(ZipTentBlockEntity object) { return ResourceLocation.fromNamespaceAndPath("simplytents","geo/block/ziptent.geo.json"); }

	@Override
	public ResourceLocation getTextureResource(ZipTentBlockEntity object) { return ResourceLocation.fromNamespaceAndPath("simplytents","textures/block/tent/tent.png"); }
	@Override
	public ResourceLocation getAnimationResource(ZipTentBlockEntity animatable)
	{
		return ResourceLocation.fromNamespaceAndPath("simplytents","animations/tent.animation.json");
	}

	@Override
	public void setCustomAnimations(ZipTentBlockEntity entity, long uniqueID, AnimationState<ZipTentBlockEntity> animationState) {
		// Running the base processing first lets the visibility set below take the final word for
		// this pass.
		super.setCustomAnimations(entity, uniqueID, animationState);

		GeoBone closed = getAnimationProcessor().getBone("doorClosed");
		GeoBone open = getAnimationProcessor().getBone("doorOpen");

		// A block entity with no level is skipped, and the door bones keep whatever hidden state
		// they already had.
		if (entity.getLevel() != null) {
			BlockState state = entity.getBlockState();
			if (state.hasProperty(ZipTentBlock.OPEN)) {
				boolean isOpen = state.getValue(ZipTentBlock.OPEN);
				// For example, OPEN=true hides doorClosed and shows doorOpen; the null checks skip
				// any bone the geometry does not define.
				if (closed != null) closed.setHidden(isOpen);
				if (open != null) open.setHidden(!isOpen);
			}
		}
	}
}
