package com.caltaro.simplytents.tent.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.caltaro.simplytents.tent.block.TentBlockEntity;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

@EventBusSubscriber(modid = "simplytents", value = Dist.CLIENT)
public final class TentOffscreenRender {

	private TentOffscreenRender() { }

	// Runs on the client and renders every TentBlockEntity that lies outside the camera frustum.

	@SubscribeEvent
	public static void onRenderLevel(RenderLevelStageEvent event) {
		// The event fires once per stage; drawing only at AFTER_ENTITIES renders each tent once
		// per frame.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
			return;
		}

		Minecraft mc = Minecraft.getInstance();

		if (mc.level == null) {
			return;
		}

		BlockEntityRenderDispatcher dispatcher = mc.getBlockEntityRenderDispatcher();
		PoseStack pose = event.getPoseStack();
		MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();

		// The pose stack is camera-relative here, so block positions are offset by the camera.
		Vec3 camPos = event.getCamera().getPosition();
		Frustum frustum = event.getFrustum();

		// Iterates a copy, so tents added or removed while rendering cannot disturb the loop.
		var tentsSnapshot = Set.copyOf(TentBlockEntity.getAllTents());

		for (TentBlockEntity tent : tentsSnapshot) {
			if (tent.isRemoved()) {
				continue;
			}

			// Ensure we only render tents from the currently active level/dimension
			if (tent.getLevel() != mc.level) {
				continue; // skip tents that don't belong to the active level
			}

			// Box covers x-6..x+7, y-9..y+3, z-6..z+7 relative to the block, so a tent just off
			// screen is still treated as visible.
			BlockPos pos = tent.getBlockPos();
			// Approximate bounds of the tent model around its block
			AABB tentBox = new AABB(pos).inflate(6.0D, 2.0D, 6.0D).expandTowards(0.0D, -7.0D, 0.0D);

			// Skip rendering if the tent is currently inside the camera frustum.
			// We only force off-screen rendering for BEs that are outside the frustum.
			if (frustum.isVisible(tentBox)) {
				continue;
			}

			// Make sure there is a registered renderer for this BE type
			BlockEntityRenderer<TentBlockEntity> renderer = dispatcher.getRenderer(tent);

			if (renderer == null) {
				continue;
			}

			// Each tent's translation stays between push and pop, so offsets never accumulate
			// across tents.
			pose.pushPose();

			// Move to world-relative tent position
			pose.translate(
					pos.getX() - camPos.x,
					pos.getY() - camPos.y,
					pos.getZ() - camPos.z
			);

			// Use the ambient light at the tent's position
			int light = LevelRenderer.getLightColor(mc.level, pos);

			// Draw the tent with its regular block entity renderer
			renderer.render(
					tent,
					event.getPartialTick().getGameTimeDeltaPartialTick(false),
					pose,
					buffers,
					light,
					OverlayTexture.NO_OVERLAY
			);

			pose.popPose();
		}

		// End the batched buffers we drew into
		buffers.endBatch();
	}
}
