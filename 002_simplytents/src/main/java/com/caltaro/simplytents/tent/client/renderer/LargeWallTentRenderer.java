/*
 * Renders the large wall tent block entity with its model through the shared tent renderer,
 * overriding the base inflate value and the render box to cover a 10-block horizontal reach.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.LargeWallTentBlockEntity;
import com.caltaro.simplytents.tent.client.model.LargeWallTentModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.AABB;

public class LargeWallTentRenderer extends BaseTentRenderer<LargeWallTentBlockEntity> {
    public LargeWallTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new LargeWallTentModel());
    }

    @Override
    protected double getRendererInflate() { return 10.00d; }

    @Override
    public AABB getRenderBoundingBox(LargeWallTentBlockEntity animatable) {
        // Adding 10 on each horizontal side gives 21 blocks across, and in y the box runs from 9
        // below the block, 2 from inflate plus 7 from expandTowards, to 3 above it.
        return new AABB(animatable.getBlockPos())
                .inflate(10.0d, 2.0d, 10.0d)
                .expandTowards(0, -7.0d, 0);
    }
}
