/*
 * Draws the duo tent block entity with its model through the shared tent renderer, with a wider
 * inflate value and a bounding box that reaches well below the block.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.DuoTentBlockEntity;
import com.caltaro.simplytents.tent.client.model.DuoTentModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.AABB;

public class DuoTentRenderer extends BaseTentRenderer<DuoTentBlockEntity> {

    public DuoTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new DuoTentModel());
    }

    @Override
    protected double getRendererInflate() { return 8.0d; }

    @Override
    public AABB getRenderBoundingBox(DuoTentBlockEntity animatable) {
        // The box is 17 blocks wide in x and z; in y it runs from 2 below the block, plus 9 more
        // from expandTowards, so 11 below, up to 3 above.
        return new AABB(animatable.getBlockPos())
                .inflate(8.0d, 2.0d, 8.0d)
                .expandTowards(0, -9.0d, 0);
    }
}
