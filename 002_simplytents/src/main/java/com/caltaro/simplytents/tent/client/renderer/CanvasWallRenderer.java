/*
 * Renders the canvas wall block entity through the shared tent renderer with its own model, no
 * vertical drop, and culling switched off so the wall is drawn regardless of view or distance.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.CanvasWallBlockEntity;
import com.caltaro.simplytents.tent.client.model.CanvasWallModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CanvasWallRenderer extends BaseTentRenderer<CanvasWallBlockEntity> {

    public CanvasWallRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new CanvasWallModel());
    }

    // No vertical drop for the canvas wall.
    @Override
    protected double getCoreDropDistance() { return 0; }

    @Override
    public boolean shouldRenderOffScreen(CanvasWallBlockEntity be) { return true; }

    @Override
    public boolean shouldRender(CanvasWallBlockEntity be, Vec3 cameraPos) { return true; }

    @Override
    public AABB getRenderBoundingBox(CanvasWallBlockEntity animatable) {
        // The one-block box grows by 1 on each horizontal side and 3 up and down, giving a 3 by 7
        // by 3 volume centred on the block.
        return new AABB(animatable.getBlockPos()).inflate(1.0, 3.0, 1.0);
    }
}
