/*
 * Renders the duo wall tent block entity with its model through the shared tent renderer,
 * overriding the base inflate value and the render bounding box.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.DuoWallTentBlockEntity;
import com.caltaro.simplytents.tent.client.model.DuoWallTentModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.AABB;

public class DuoWallTentRenderer extends BaseTentRenderer<DuoWallTentBlockEntity> {
    public DuoWallTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new DuoWallTentModel());
    }

    @Override
    protected double getRendererInflate() { return 8.0d; }

    @Override
    public AABB getRenderBoundingBox(DuoWallTentBlockEntity animatable) {
        // Inflating by 8, 2 and 8, then extending the bottom down by 7, gives a box 17 blocks wide
        // that spans from 9 below the block to 3 above it.
        return new AABB(animatable.getBlockPos())
                .inflate(8.0d, 2.0d, 8.0d)
                .expandTowards(0, -7.0d, 0);
    }
}
