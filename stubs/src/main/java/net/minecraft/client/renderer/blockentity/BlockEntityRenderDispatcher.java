// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher): finds and runs block entity renderers.
package net.minecraft.client.renderer.blockentity;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class BlockEntityRenderDispatcher {
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = Map.of();
    private int builtFrom = -1;
    public Level level;
    public Camera camera;

    public void onResourceManagerReload() {
        renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(this));
        builtFrom = BlockEntityRenderers.count();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        // Unlike the game, which builds this map only on a resource reload, the stub rebuilds it
        // whenever the registered provider count has changed.
        if (builtFrom != BlockEntityRenderers.count()) onResourceManagerReload();
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }

    public void prepare(Level level, Camera camera) {
        this.level = level;
        this.camera = camera;
    }

    public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
        if (renderer == null || !blockEntity.hasLevel()) return;
        // A missing camera counts as the origin here; the game reads the camera position directly.
        Vec3 cam = camera == null ? Vec3.ZERO : camera.getPosition();
        if (!renderer.shouldRender(blockEntity, cam)) return;
        BlockPos pos = blockEntity.getBlockPos();
        poseStack.pushPose();
        poseStack.translate(pos.getX() - cam.x, pos.getY() - cam.y, pos.getZ() - cam.z);
        int light = blockEntity.getLevel() != null ? LevelRenderer.getLightColor(blockEntity.getLevel(), pos) : LightTexture.FULL_BRIGHT;
        renderer.render(blockEntity, partialTick, poseStack, bufferSource, light, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }
}
