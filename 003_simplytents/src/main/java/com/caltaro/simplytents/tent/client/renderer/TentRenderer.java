/*
 * Renders the tent block entity through GeckoLib, choosing texture and colour per bone. The fabric
 * bone is tinted with the block entity's colour. The frame bone takes the texture of the block
 * recorded as its frame, or the model's own texture when none is set. Other bones pass through
 * with the incoming render type and colour. The model is drawn three blocks below the block, and
 * rendering is never culled by distance or screen position.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.caltaro.simplytents.tent.block.TentBlockEntity;
import com.caltaro.simplytents.tent.client.model.TentModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.util.Color;

public class TentRenderer extends GeoBlockRenderer<TentBlockEntity> {
    public TentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new TentModel());
    }

    @Override
    public void renderRecursively(PoseStack poseStack, TentBlockEntity animatable, GeoBone bone,
                                  RenderType renderType, MultiBufferSource bufferSource,
                                  VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight,
                                  int packedOverlay, int colour) {
        // Only these exact bone names get special handling; all others reach the final branch
        // unchanged.
        if (bone.getName().equals("fabric")) {
            // Setting the top byte to 0xFF makes the tint fully opaque; a colour of 0x00AA00 is
            // applied as 0xFF00AA00.
            Color tint = new Color((0xFF << 24) | animatable.getColor());
            // Asking bufferSource again for renderType keeps the consumer matched to it after a
            // frame bone has switched the source to another render type.
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, bufferSource.getBuffer(renderType), isReRender, partialTick,
                    packedLight, packedOverlay, tint.getColor());
        } else if (bone.getName().equals("frame")) {
            ResourceLocation blockId = animatable.getFrameBlockId();
            if (blockId != null) {
                String path = blockId.getPath();
                // Wood ids are rewritten to log texture names, so birch_wood maps to birch_log.
                // Every _wood substring is replaced, not only the ending.
                if (path.endsWith("_wood")) {
                    path = path.replace("_wood", "_log");
                }
                // The stripped bamboo block is looked up under the name stripped_bamboo_stalk
                // instead.
                if (path.equals("stripped_bamboo_block")) {
                    path = "stripped_bamboo_stalk";
                }
                // Textures are resolved as namespace:textures/block/<path>.png; for example,
                // minecraft:stripped_bamboo_block gives
                // minecraft:textures/block/stripped_bamboo_stalk.png.
                ResourceLocation texturePath = ResourceLocation.fromNamespaceAndPath(blockId.getNamespace(), "textures/block/" + path + ".png");
                // Cutout with no face culling draws both sides of the frame and drops transparent
                // texels.
                RenderType customRenderType = RenderType.entityCutoutNoCull(texturePath);
                VertexConsumer customBuffer = bufferSource.getBuffer(customRenderType);
                // White leaves the block texture's colours as they are.
                super.renderRecursively(poseStack, animatable, bone, customRenderType, bufferSource, customBuffer, isReRender,
                        partialTick, packedLight, packedOverlay, Color.WHITE.getColor());
            } else {
                super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, bufferSource.getBuffer(renderType), isReRender,
                        partialTick, packedLight, packedOverlay, Color.WHITE.getColor());
            }
        } else {
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, bufferSource.getBuffer(renderType), isReRender,
                    partialTick, packedLight, packedOverlay, colour);
        }
    }

    @Override
    public void preRender(PoseStack poseStack, TentBlockEntity animatable, BakedGeoModel model,
                          MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay, int color) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);
        // Shift tent down by three blocks
        poseStack.translate(0f, -3f, 0f);
    }

    @Override
    public boolean shouldRenderOffScreen(TentBlockEntity be) {
        // The tent is drawn even when its own block is outside the view, since the lowered model
        // extends past that block.
        return true;
    }

    @Override
    public boolean shouldRender(TentBlockEntity be, Vec3 cameraPos) {
        return true;
    }

    @Override
    public AABB getRenderBoundingBox(TentBlockEntity animatable) {
        // Grown by 6 horizontally and 2 vertically, then 7 more downward: x and z span pos-6 to
        // pos+7, and y spans pos-9 to pos+3.
        return new AABB(animatable.getBlockPos()).inflate(6.0, 2.0, 6.0)
                .expandTowards(0.0, -7.0, 0.0);
    }
}
