// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.renderer.GeoRenderer): the shared render pipeline (pre-render, bones recursively, cubes) writing real vertices and logging each bone.
package software.bernie.geckolib.renderer;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.Color;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    T getAnimatable();

    default long getInstanceId(T animatable) { return animatable.hashCode(); }

    default ResourceLocation getTextureLocation(T animatable) { return getGeoModel().getTextureResource(animatable); }

    default RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return getGeoModel().getRenderType(animatable, texture);
    }

    default Color getRenderColor(T animatable, float partialTick, int packedLight) { return Color.WHITE; }

    default int getPackedOverlay(T animatable, float u, float partialTick) { return OverlayTexture.NO_OVERLAY; }

    default Object getDrawSubject(T animatable) { return animatable; }

    default void defaultRender(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, @Nullable RenderType renderType,
                               @Nullable VertexConsumer buffer, float yaw, float partialTick, int packedLight) {
        poseStack.pushPose();
        int renderColor = getRenderColor(animatable, partialTick, packedLight).getColor();
        int packedOverlay = getPackedOverlay(animatable, 0, partialTick);
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(animatable));
        if (renderType == null) renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, partialTick);
        if (buffer == null) buffer = bufferSource.getBuffer(renderType);
        // Unlike GeckoLib, this fires no pre- or post-render events and applies no render layers
        // around these calls.
        preRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, renderColor);
        actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, renderColor);
        postRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, renderColor);
        poseStack.popPose();
        renderFinal(poseStack, animatable, model, bufferSource, buffer, partialTick, packedLight, packedOverlay, renderColor);
    }

    default void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, @Nullable MultiBufferSource bufferSource,
                           @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
    }

    default void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, @Nullable RenderType renderType,
                                MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick,
                                int packedLight, int packedOverlay, int colour) {
        if (buffer == null && renderType != null) buffer = bufferSource.getBuffer(renderType);
        // Unlike GeckoLib, this builds no animation state and never calls the model's
        // handleAnimations, so each bone renders in whatever pose it already holds.
        for (GeoBone bone : model.topLevelBones()) {
            int logged = GeoDrawLog.size();
            renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
            logSkippedBone(poseStack, animatable, bone, renderType, packedLight, packedOverlay, colour, logged);
        }
    }

    default void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource,
                                   VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        poseStack.pushPose();
        // GeckoLib also moves to the bone's pivot and then rotates and scales about it, but here
        // only position and scale are applied, so rotation reaches the log but never the vertices.
        poseStack.translate(-bone.getPosX() / 16f, bone.getPosY() / 16f, bone.getPosZ() / 16f);
        poseStack.scale(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
        PoseStack.Pose pose = poseStack.last();
        int vertices = bone.isHidden() ? 0 : bone.getCubes().size() * 24;
        GeoDrawLog.add(new GeoDrawLog.BoneDraw(getClass().getSimpleName(), getDrawSubject(animatable), bone.getName(), bone.isHidden(),
                renderType, renderType == null ? null : renderType.texture(), colour, packedLight, packedOverlay,
                pose.x(), pose.y(), pose.z(), bone.getRotX(), bone.getRotY(), bone.getRotZ(), vertices));
        renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, colour);
        renderChildBones(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        poseStack.popPose();
    }

    default void renderCubesOfBone(PoseStack poseStack, GeoBone bone, VertexConsumer buffer, int packedLight, int packedOverlay, int colour) {
        if (bone.isHidden()) return;
        // Unlike GeckoLib, this applies no cube pivot or rotation before drawing.
        for (GeoCube cube : bone.getCubes()) renderCube(poseStack, cube, buffer, packedLight, packedOverlay, colour);
    }

    default void renderChildBones(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource,
                                  VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        if (bone.isHidingChildren()) return;
        for (GeoBone child : bone.getChildBones()) {
            int logged = GeoDrawLog.size();
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
            logSkippedBone(poseStack, animatable, child, renderType, packedLight, packedOverlay, colour, logged);
        }
    }

    // a bone whose overridden renderRecursively drew nothing is logged as hidden
    private void logSkippedBone(PoseStack poseStack, T animatable, GeoBone bone, @Nullable RenderType renderType, int packedLight,
                                int packedOverlay, int colour, int loggedBefore) {
        if (GeoDrawLog.loggedSince(loggedBefore, bone.getName())) return;
        PoseStack.Pose pose = poseStack.last();
        GeoDrawLog.add(new GeoDrawLog.BoneDraw(getClass().getSimpleName(), getDrawSubject(animatable), bone.getName(), true,
                renderType, renderType == null ? null : renderType.texture(), colour, packedLight, packedOverlay,
                pose.x(), pose.y(), pose.z(), bone.getRotX(), bone.getRotY(), bone.getRotZ(), 0));
    }

    // six faces, four vertices each, in model units (1/16 block)
    default void renderCube(PoseStack poseStack, GeoCube cube, VertexConsumer buffer, int packedLight, int packedOverlay, int colour) {
        float inflate = (float) cube.inflate();
        float x0 = (float) (cube.origin().x - inflate) / 16f, y0 = (float) (cube.origin().y - inflate) / 16f, z0 = (float) (cube.origin().z - inflate) / 16f;
        float x1 = x0 + (float) (cube.size().x + 2 * inflate) / 16f, y1 = y0 + (float) (cube.size().y + 2 * inflate) / 16f, z1 = z0 + (float) (cube.size().z + 2 * inflate) / 16f;
        float[][][] faces = {
                {{x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}, {x0, y0, z1}, {0, -1, 0}},
                {{x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}, {x0, y1, z0}, {0, 1, 0}},
                {{x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}, {0, 0, -1}},
                {{x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}, {0, 0, 1}},
                {{x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}, {-1, 0, 0}},
                {{x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}, {1, 0, 0}}};
        // Every face maps the whole texture from 0 to 1, whereas GeckoLib uses each quad's own UVs
        // from the model and honours cube mirroring.
        float[][] uvs = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
        PoseStack.Pose pose = poseStack.last();
        for (float[][] face : faces) {
            for (int v = 0; v < 4; v++) {
                float[] p = pose.transform(face[v][0], face[v][1], face[v][2]);
                // Normals are passed on untransformed, whereas GeckoLib transforms them by the
                // pose's normal matrix.
                buffer.addVertex(p[0], p[1], p[2], colour, uvs[v][0], uvs[v][1], packedOverlay, packedLight, face[4][0], face[4][1], face[4][2]);
            }
        }
    }

    default void postRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer,
                            boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
    }

    default void renderFinal(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer,
                             float partialTick, int packedLight, int packedOverlay, int colour) {
    }
}
