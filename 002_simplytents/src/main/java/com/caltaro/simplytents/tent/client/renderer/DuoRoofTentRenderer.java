/*
 * Renders the duo roof tent block entity with its own model through the shared tent renderer,
 * giving the base a wider inflate value and a render box sized to the large tent.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.DuoRoofTentBlockEntity;
import com.caltaro.simplytents.tent.client.model.DuoRoofTentModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.AABB;

public class DuoRoofTentRenderer extends BaseTentRenderer<DuoRoofTentBlockEntity> {
    public DuoRoofTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new DuoRoofTentModel());
    }

    @Override
    protected double getRendererInflate() { return 8.0d; }

    @Override
    public AABB getRenderBoundingBox(DuoRoofTentBlockEntity animatable) {
        // Starting from the block's 1-block box, inflate adds 8 on each side in x and z and 2 in
        // y, and expandTowards pushes the bottom down 7 more, so y spans from 9 below the block to
        // 3 above it, 17 blocks wide.
        return new AABB(animatable.getBlockPos())
                .inflate(8.0d, 2.0d, 8.0d)
                .expandTowards(0, -7.0d, 0);
    }
}
