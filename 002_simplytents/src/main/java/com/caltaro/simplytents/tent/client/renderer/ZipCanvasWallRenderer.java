/*
 * Renders the zip canvas wall with its own model through the base tent renderer. It sets the drop
 * distance to zero and forces rendering regardless of distance or off-screen position, using a
 * small box around the block.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.ZipCanvasWallBlockEntity;
import com.caltaro.simplytents.tent.client.model.ZipCanvasWallModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class ZipCanvasWallRenderer extends BaseTentRenderer<ZipCanvasWallBlockEntity> {
    public ZipCanvasWallRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new ZipCanvasWallModel());
    }

    /**
     * Returns 0.0 in place of the base class value.
     */
    @Override
    protected double getCoreDropDistance() { return 0.0; }

    @Override
    public boolean shouldRenderOffScreen(ZipCanvasWallBlockEntity be) { return true; }

    /**
     * Returning true bypasses the usual camera-distance cutoff, so the wall is drawn at any
     * distance.
     */
    @Override
    public boolean shouldRender(ZipCanvasWallBlockEntity be, net.minecraft.world.phys.Vec3 cameraPos) {
        return true;
    }

    @Override
    public net.minecraft.world.phys.AABB getRenderBoundingBox(ZipCanvasWallBlockEntity animatable) {
        // The box spans one block beyond each side horizontally and three blocks above and below
        // the block, e.g. y 61 to 68 for a block at y = 64.
        return new net.minecraft.world.phys.AABB(animatable.getBlockPos()).inflate(1.0, 3.0, 1.0);
    }
}
