/*
 * Gives every tent item the same rolled-up tent geometry and texture, whichever TentBlockItem is
 * passed in.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.tent.block.TentBlockItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TentItemModel extends GeoModel<TentBlockItem> {
	/**
	 * Built once and shared by all calls, so lookups create no new ResourceLocation objects.
	 */
	private static final ResourceLocation MODEL =
			ResourceLocation.fromNamespaceAndPath("simplytents", "geo/item/rolleduptent.geo.json");
	private static final ResourceLocation TEXTURE =
			ResourceLocation.fromNamespaceAndPath("simplytents", "textures/item/rolleduptent.png");


	public ResourceLocation getModelResource(TentBlockItem item) { return MODEL; }
	public ResourceLocation getTextureResource(TentBlockItem item) { return TEXTURE; }
	/**
	 * No animation file is named for the item model.
	 */
	@Override public ResourceLocation getAnimationResource(TentBlockItem animatable) { return null; }
}
