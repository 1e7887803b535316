/*
 * Picks the item geometry and texture for a TentBlockItem by comparing its block with the
 * registered wall, roof, zip and canvas wall blocks. Any other block falls back to the generic
 * tent files. Both methods check the blocks in the same order, so each block gets a matching model
 * and texture pair.
 */
package com.caltaro.simplytents.tent.client.model;

import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.TentBlockItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import software.bernie.geckolib.model.GeoModel;

public class TentItemModel extends GeoModel<TentBlockItem> {

    @Override
    public ResourceLocation getModelResource(TentBlockItem item) {
        // The == comparison relies on each registered block being a single shared instance, and
        // get() needs the registry entries to be populated before rendering asks for a model.
        Block block = item.getBlock();

        // Choose model based on the item's block
        if (block == ModBlocks.WALL_TENT.get()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/item/walltent.geo.json");
        } else if (block == ModBlocks.ROOF_TENT.get()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents", "geo/item/rooftent.geo.json");
        } else if (block == ModBlocks.ZIP_TENT.get()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents","geo/item/ziptent.geo.json");
        } else if (block == ModBlocks.CANVAS_WALL_BLOCK.get()) {
	        return ResourceLocation.fromNamespaceAndPath("simplytents","geo/item/canvas_wall.geo.json");
        } else {
            // Fallback or a default tent model
            return ResourceLocation.fromNamespaceAndPath("simplytents","geo/item/tent.geo.json");
        }
    }

    @Override
    public ResourceLocation getTextureResource(TentBlockItem item) {
        Block block = item.getBlock();

        // This must stay in the same branch order as getModelResource, or a block could pair its
        // geometry with another block's texture.
        if (block == ModBlocks.WALL_TENT.get()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents","textures/item/walltent.png");
        } else if (block == ModBlocks.ROOF_TENT.get()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents","textures/item/rooftent.png");
        } else if (block == ModBlocks.ZIP_TENT.get()) {
            return ResourceLocation.fromNamespaceAndPath("simplytents","textures/item/ziptent.png");
        } else if (block == ModBlocks.CANVAS_WALL_BLOCK.get()) {
	        return ResourceLocation.fromNamespaceAndPath("simplytents", "textures/item/canvas_wall.png");
        }
        else {
            return ResourceLocation.fromNamespaceAndPath("simplytents","textures/item/tent.png");
        }
    }

	@Override
	public ResourceLocation getAnimationResource(TentBlockItem animatable) {
		return null;
	}
}
