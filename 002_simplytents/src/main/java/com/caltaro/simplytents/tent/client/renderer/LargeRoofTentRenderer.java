/*
 * Renders the large roof tent block entity with its model through the shared tent renderer,
 * raising the base inflate value and the render box to a 10-block reach.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.LargeRoofTentBlockEntity;
import com.caltaro.simplytents.tent.client.model.LargeRoofTentModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.AABB;

public class LargeRoofTentRenderer extends BaseTentRenderer<LargeRoofTentBlockEntity> {
    public LargeRoofTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new LargeRoofTentModel());
    }

    @Override
    protected double getRendererInflate() { return 10.00d; }

    @Override
    public AABB getRenderBoundingBox(LargeRoofTentBlockEntity animatable) {
        // The box is 21 blocks wide in x and z, since 10 is added to each side of one block. In y
        // it runs from 9 below the block, 2 from inflate plus 7 from expandTowards, to 3 above it.
        return new AABB(animatable.getBlockPos())
                .inflate(10.0d, 2.0d, 10.0d)
                .expandTowards(0, -7.0d, 0);
    }
}
