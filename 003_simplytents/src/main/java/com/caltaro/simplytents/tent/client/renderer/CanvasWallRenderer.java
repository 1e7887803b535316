/*
 * Draws the canvas wall block entity with GeckoLib and tints the whole model with the entity's
 * color at full opacity. It also opts out of culling, so the wall stays drawn when the block
 * itself would not be.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.CanvasWallBlockEntity;
import com.caltaro.simplytents.tent.client.model.CanvasWallModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class CanvasWallRenderer extends GeoBlockRenderer<CanvasWallBlockEntity> {

	public CanvasWallRenderer(BlockEntityRendererProvider.Context ctx) {
		super(new CanvasWallModel());
	}

       @Override
       public software.bernie.geckolib.util.Color getRenderColor(CanvasWallBlockEntity animatable, float partialTick, int packedLight) {
               // ofOpaque sets the alpha byte to 0xFF, so any alpha in the stored color is ignored
               // and the wall never renders translucent.
               return software.bernie.geckolib.util.Color.ofOpaque(animatable.getColor());
       }

       @Override
       public boolean shouldRenderOffScreen(CanvasWallBlockEntity be) {
               return true;
       }

       @Override
       public boolean shouldRender(CanvasWallBlockEntity be, net.minecraft.world.phys.Vec3 cameraPos) {
               return true;
       }

       @Override
       public net.minecraft.world.phys.AABB getRenderBoundingBox(CanvasWallBlockEntity animatable) {
	       // This is the block's unit cube grown by 1 on x and z and by 3 on y. For a block at
	       // y=10 the box spans y 7 to 14 and is three blocks wide.
	       return new net.minecraft.world.phys.AABB(animatable.getBlockPos()).inflate(1.0, 3.0, 1.0);
       }
}
