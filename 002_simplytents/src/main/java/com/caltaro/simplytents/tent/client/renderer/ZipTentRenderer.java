/*
 * Renders the zip tent with its own model on the base tent renderer. Both door bones count as
 * fabric, and after the base preRender one of them is hidden each frame from the block's OPEN
 * state, so exactly one door shows when the property exists.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.caltaro.simplytents.tent.block.ZipTentBlock;
import com.caltaro.simplytents.tent.block.ZipTentBlockEntity;
import com.caltaro.simplytents.tent.client.model.ZipTentModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;

public class ZipTentRenderer extends BaseTentRenderer<ZipTentBlockEntity> {
    public ZipTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new ZipTentModel());
    }

    /**
     * Keeps every bone the base treats as fabric and adds the two door bones, matched by exact
     * name.
     */
    @Override
    protected boolean isFabricBone(String boneName) {
        return super.isFabricBone(boneName) ||
                "doorClosed".equals(boneName) || "doorOpen".equals(boneName);
    }

    @Override
    public void preRender(PoseStack poseStack, ZipTentBlockEntity animatable,
                          BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender,
                          float partialTick, int packedLight, int packedOverlay,
                          int color) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer,
                isReRender, partialTick, packedLight, packedOverlay, color);

        // Skipped for states without OPEN, leaving door bones as they were. OPEN true shows
        // doorOpen and hides doorClosed; false does the reverse.
        if (animatable.getBlockState().hasProperty(ZipTentBlock.OPEN)) {
            boolean isOpen = animatable.getBlockState().getValue(ZipTentBlock.OPEN);
            model.getBone("doorOpen").ifPresent(b -> b.setHidden(!isOpen));
            model.getBone("doorClosed").ifPresent(b -> b.setHidden(isOpen));
        }
    }
}
