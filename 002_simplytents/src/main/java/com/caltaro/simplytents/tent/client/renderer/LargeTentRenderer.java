/*
 * Draws the large tent block entity with its model through the shared tent renderer, with a
 * 10-block inflate value and a tall render bounding box.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.LargeTentBlockEntity;
import com.caltaro.simplytents.tent.client.model.LargeTentModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.AABB;

public class LargeTentRenderer extends BaseTentRenderer<LargeTentBlockEntity> {
    public LargeTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new LargeTentModel());
    }

    @Override
    protected double getRendererInflate() { return 10.00d; }

    @Override
    public AABB getRenderBoundingBox(LargeTentBlockEntity animatable) {
        // The 1-block box becomes 21 blocks wide in x and z. In y it runs from 3 below plus 7
        // more, so 10 below the block, up to 4 above it.
        return new AABB(animatable.getBlockPos())
                .inflate(10.0d, 3.0d, 10.0d)
                .expandTowards(0, -7.0d, 0);
    }
}
