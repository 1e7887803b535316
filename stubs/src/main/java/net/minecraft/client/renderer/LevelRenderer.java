// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.renderer.LevelRenderer): light lookup and a level frame (block entities + stage events).
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LevelRenderer {
    private final Minecraft minecraft;
    private int ticks;
    private Frustum cullingFrustum;

    public LevelRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public static int getLightColor(BlockAndTintGetter level, BlockPos pos) {
        int sky = level.getBrightness(LightLayer.SKY, pos);
        int block = level.getBrightness(LightLayer.BLOCK, pos);
        return LightTexture.pack(block, sky);
    }

    // one frame without graphics: AFTER_ENTITIES, visible block entities, AFTER_BLOCK_ENTITIES, endBatch, AFTER_LEVEL
    public void renderLevel(DeltaTracker deltaTracker, boolean renderBlockOutline, Camera camera) {
        ClientLevel level = minecraft.level;
        if (level == null) return;
        ticks++;
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
        // Fixed 70-degree view, 854:480 aspect and 192-block reach; Minecraft uses the player's
        // field of view, window shape and render distance.
        Frustum frustum = cullingFrustum = new Frustum(camera.getPosition(), camera.getYRot(), camera.getXRot(), 70.0F, 854.0F / 480.0F, 12 * 16);
        BlockEntityRenderDispatcher dispatcher = minecraft.getBlockEntityRenderDispatcher();
        dispatcher.prepare(level, camera);
        PoseStack poseStack = new PoseStack();
        MultiBufferSource.BufferSource buffers = minecraft.renderBuffers().bufferSource();

        // Only three stages fire; NeoForge's renderer also posts sky, terrain, particle and
        // weather stages.
        post(RenderLevelStageEvent.Stage.AFTER_ENTITIES, poseStack, deltaTracker, camera, frustum);
        for (BlockEntity be : level.getRenderedBlockEntities()) {
            BlockEntityRenderer<BlockEntity> renderer = dispatcher.getRenderer(be);
            if (renderer == null || !frustum.isVisible(renderer.getRenderBoundingBox(be))) continue;
            dispatcher.render(be, partialTick, poseStack, buffers);
        }
        post(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES, poseStack, deltaTracker, camera, frustum);
        buffers.endBatch();
        post(RenderLevelStageEvent.Stage.AFTER_LEVEL, poseStack, deltaTracker, camera, frustum);
    }

    public Frustum getFrustum() { return cullingFrustum; }

    private void post(RenderLevelStageEvent.Stage stage, PoseStack poseStack, DeltaTracker deltaTracker, Camera camera, Frustum frustum) {
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, this, poseStack, ticks, deltaTracker, camera, frustum));
    }
}
