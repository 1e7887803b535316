/*
 * Renders the duo zip tent block entity through the shared tent renderer. It adds both door bones
 * to the fabric bones the base tints and, before each render, hides the door bone that does not
 * match the block's OPEN state. It also widens the base inflate value and the render box to fit
 * the tent's size.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.caltaro.simplytents.tent.block.DuoZipTentBlockEntity;
import com.caltaro.simplytents.tent.block.ZipTentBlock;
import com.caltaro.simplytents.tent.client.model.DuoZipTentModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public class DuoZipTentRenderer extends BaseTentRenderer<DuoZipTentBlockEntity> {
    public DuoZipTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new DuoZipTentModel());
    }

    // Door bones are tinted like the fabric.
    @Override
    protected boolean isFabricBone(String boneName) {
        // The base rule is kept and the two door bones are added, so they get the same treatment
        // as the rest of the fabric.
        return super.isFabricBone(boneName)
                || "doorClosed".equals(boneName)
                || "doorOpen".equals(boneName);
    }

    // Show the door bone that matches the OPEN state.
    @Override
    public void preRender(
            PoseStack poseStack, DuoZipTentBlockEntity animatable, BakedGeoModel model,
            MultiBufferSource bufferSource, VertexConsumer buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, int color) {

        // The base pre-render work runs first; the door visibility is set afterwards on the baked
        // model that is about to be drawn.
        super.preRender(poseStack, animatable, model, bufferSource, buffer,
                isReRender, partialTick, packedLight, packedOverlay, color);

        // Without OPEN in the state, getValue would throw, so the doors are left as they are.
        if (animatable.getBlockState().hasProperty(ZipTentBlock.OPEN)) {
            boolean isOpen = animatable.getBlockState().getValue(ZipTentBlock.OPEN);
            // getBone returns an Optional, so a geometry without either door bone is skipped. With
            // isOpen true, doorOpen is shown and doorClosed hidden.
            model.getBone("doorOpen").ifPresent(b -> b.setHidden(!isOpen));
            model.getBone("doorClosed").ifPresent(b -> b.setHidden(isOpen));
        }
    }

    @Override
    protected double getRendererInflate() { return 8.0d; }

    @Override
    public AABB getRenderBoundingBox(DuoZipTentBlockEntity animatable) {
        // The box spans 17 blocks in x and z and runs from 9 below the block, that is 2 from
        // inflate plus 7 from expandTowards, to 3 above it.
        return new AABB(animatable.getBlockPos())
                .inflate(8.0d, 2.0d, 8.0d)
                .expandTowards(0, -7.0d, 0);
    }
}
