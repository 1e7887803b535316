/*
 * Renders the yurt tent with its own model on top of the base tent renderer. It treats both door
 * bones as fabric and, after the base preRender, hides one of them each frame according to the
 * OPEN property declared on ZipTentBlock. It also widens the base inflate value and returns a
 * render box that extends ten blocks sideways and far below the block.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.caltaro.simplytents.tent.block.YurtTentBlockEntity;
import com.caltaro.simplytents.tent.block.ZipTentBlock;
import com.caltaro.simplytents.tent.client.model.YurtTentModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;

public class YurtTentRenderer extends BaseTentRenderer<YurtTentBlockEntity> {
    public YurtTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new YurtTentModel());
    }

    @Override
    protected boolean isFabricBone(String boneName) {
        return super.isFabricBone(boneName) ||
                "doorClosed".equals(boneName) || "doorOpen".equals(boneName);
    }

    @Override
    public void preRender(PoseStack poseStack, YurtTentBlockEntity animatable,
                          BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender,
                          float partialTick, int packedLight, int packedOverlay,
                          int color) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer,
                isReRender, partialTick, packedLight, packedOverlay, color);

        // With OPEN true only doorOpen stays visible, with false only doorClosed. A state lacking
        // the property, or a missing bone, leaves visibility as it was.
        if (animatable.getBlockState().hasProperty(ZipTentBlock.OPEN)) {
            boolean isOpen = animatable.getBlockState().getValue(ZipTentBlock.OPEN);
            model.getBone("doorOpen").ifPresent(b -> b.setHidden(!isOpen));
            model.getBone("doorClosed").ifPresent(b -> b.setHidden(isOpen));
        }
    }

    /**
     * Returns 10.0 in place of the base value, matching the 10-block horizontal reach of the box
     * below.
     */
    @Override
    protected double getRendererInflate() { return 10.0; }

    /**
     * Worked example for a block at y = 64: inflate turns 64 to 65 into 62 to 67, and
     * expandTowards moves the minimum down 7 to 55. Horizontally the box spans x - 10 to x + 11.
     */
    @Override
    public net.minecraft.world.phys.AABB getRenderBoundingBox(YurtTentBlockEntity animatable) {
        // 10 blocks out horizontally, 2 blocks up and 9 blocks down from the block.
        return new net.minecraft.world.phys.AABB(animatable.getBlockPos())
                .inflate(10.0, 2.0, 10.0)
                .expandTowards(0, -7.0, 0);
    }
}
