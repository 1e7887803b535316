/*
 * Renders the full-size tipi tent with its own model, reusing the base tent renderer and adding
 * door handling. Both door bones count as fabric, and each frame one of them is hidden according
 * to the OPEN value, read through the property declared on ZipTentBlock. It also replaces the base
 * drop distance and inflate values and supplies a large render box that reaches well below the
 * block.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.caltaro.simplytents.tent.block.TipiTentBlockEntity;
import com.caltaro.simplytents.tent.block.ZipTentBlock;
import com.caltaro.simplytents.tent.client.model.TipiTentModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;

public class TipiTentRenderer extends BaseTentRenderer<TipiTentBlockEntity> {
    public TipiTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new TipiTentModel());
    }

    @Override
    protected boolean isFabricBone(String boneName) {
        return super.isFabricBone(boneName) ||
                "doorClosed".equals(boneName) || "doorOpen".equals(boneName);
    }

    /**
     * Returns 4.0 in place of the value the base class would supply.
     */
    @Override
    protected double getCoreDropDistance() { return 4.0; }

    @Override
    public void preRender(PoseStack poseStack, TipiTentBlockEntity animatable,
                          BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender,
                          float partialTick, int packedLight, int packedOverlay,
                          int color) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer,
                isReRender, partialTick, packedLight, packedOverlay, color);

        // Door visibility is set after the base preRender call, so these two bones end with the
        // flags chosen here. States without OPEN leave both bones unchanged.
        if (animatable.getBlockState().hasProperty(ZipTentBlock.OPEN)) {
            boolean isOpen = animatable.getBlockState().getValue(ZipTentBlock.OPEN);
            model.getBone("doorOpen").ifPresent(b -> b.setHidden(!isOpen));
            model.getBone("doorClosed").ifPresent(b -> b.setHidden(isOpen));
        }
    }

    /**
     * Returns 8.0 in place of the base value, matching the 8-block horizontal reach of the render
     * box below.
     */
    @Override
    protected double getRendererInflate() { return 8.0; }

    /**
     * Worked example for a block at y = 64: the unit box spans 64 to 65 and inflate makes it 62 to
     * 67. expandTowards then lowers only the minimum by 7, giving 55 to 67; horizontally it spans
     * x - 8 to x + 9.
     */
    @Override
    public net.minecraft.world.phys.AABB getRenderBoundingBox(TipiTentBlockEntity animatable) {
        // 8 blocks out horizontally, 2 blocks up and 9 blocks down from the block.
        return new net.minecraft.world.phys.AABB(animatable.getBlockPos())
                .inflate(8.0, 2.0, 8.0)
                .expandTowards(0, -7.0, 0);
    }
}
