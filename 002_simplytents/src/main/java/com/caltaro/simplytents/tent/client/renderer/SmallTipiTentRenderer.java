/*
 * Renders the small tipi tent block entity through the shared tent renderer base with its own
 * model. Each frame it shows exactly one of two door bones, chosen by the block's OPEN state. The
 * two door bones also count as fabric bones, alongside those the base class already treats as
 * fabric.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.caltaro.simplytents.tent.block.SmallTipiTentBlock;
import com.caltaro.simplytents.tent.block.SmallTipiTentBlockEntity;
import com.caltaro.simplytents.tent.client.model.SmallTipiTentModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;

public class SmallTipiTentRenderer extends BaseTentRenderer<SmallTipiTentBlockEntity> {
    public SmallTipiTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new SmallTipiTentModel());
    }

    /**
     * Widens the base check with an OR, so every bone the base accepts still counts. The two door
     * names are matched exactly and case-sensitively.
     */
    @Override
    protected boolean isFabricBone(String boneName) {
        return super.isFabricBone(boneName) ||
                "doorClosed".equals(boneName) || "doorOpen".equals(boneName);
    }

    @Override
    public void preRender(PoseStack poseStack, SmallTipiTentBlockEntity animatable,
                          BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender,
                          float partialTick, int packedLight, int packedOverlay,
                          int color) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer,
                isReRender, partialTick, packedLight, packedOverlay, color);

        // Only block states that carry OPEN are touched; otherwise both door bones keep whatever
        // hidden flag they already had. With OPEN true, doorOpen is shown and doorClosed hidden,
        // and the reverse when false. A bone missing from the model is skipped by ifPresent.
        if (animatable.getBlockState().hasProperty(SmallTipiTentBlock.OPEN)) {
            boolean isOpen = animatable.getBlockState().getValue(SmallTipiTentBlock.OPEN);
            model.getBone("doorOpen").ifPresent(b -> b.setHidden(!isOpen));
            model.getBone("doorClosed").ifPresent(b -> b.setHidden(isOpen));
        }
    }
}
