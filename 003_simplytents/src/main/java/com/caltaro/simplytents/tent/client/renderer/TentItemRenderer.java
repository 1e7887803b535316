/*
 * Renders the tent block item's GeckoLib model and overrides two named bones on each draw. The
 * "fabric" bone gets an opaque tint, and the "frame" bone is redrawn with a block texture. Both
 * values come from the stack's CUSTOM_DATA tag, with a default for any key that is absent. Every
 * other bone keeps the colour passed in.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.caltaro.simplytents.tent.block.TentBlockItem;
import com.caltaro.simplytents.tent.client.model.TentItemModel;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class TentItemRenderer extends GeoItemRenderer<TentBlockItem> {
    public TentItemRenderer() {
        super(new TentItemModel());
    }

    @Override
    public void renderRecursively(PoseStack poseStack, TentBlockItem animatable, GeoBone bone,
                                  net.minecraft.client.renderer.RenderType renderType, net.minecraft.client.renderer.MultiBufferSource bufferSource,
                                  com.mojang.blaze3d.vertex.VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight,
                                  int packedOverlay, int colour) {
        var stack = this.getCurrentItemStack();
        // Uses a copy of the custom data tag, or an empty tag when the stack has none, so the
        // lookups below fall through to their defaults. The tag is rebuilt for each bone drawn.
        CompoundTag tag = stack.has(DataComponents.CUSTOM_DATA) ? stack.get(DataComponents.CUSTOM_DATA).copyTag() : new CompoundTag();
        
        if (bone.getName().equals("fabric")) {
            // Fallback order is the stored TentColor, then the base color of the item's block if
            // it is one of the two known block types, then this fixed default.
            int tentColor = 0xA9745B;
            if (tag.contains("TentColor")) {
                tentColor = tag.getInt("TentColor");
            } else if (animatable.getBlock() instanceof com.caltaro.simplytents.tent.block.MyGeoBlock geoBlock) {
                tentColor = geoBlock.getBaseColor();
            } else if (animatable.getBlock() instanceof com.caltaro.simplytents.tent.block.CanvasWallBlock wallBlock) {
                tentColor = wallBlock.getBaseColor();
            }
            
            // OR-ing 0xFF into the top byte makes the tint fully opaque, so 0xA9745B becomes
            // 0xFFA9745B.
            software.bernie.geckolib.util.Color tint = new software.bernie.geckolib.util.Color((0xFF << 24) | tentColor);
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender,
                    partialTick, packedLight, packedOverlay, tint.getColor());
        } else if (bone.getName().equals("frame")) {
            String frameId = tag.contains("FrameBlockId") ? tag.getString("FrameBlockId") : "minecraft:oak_log";
            // ResourceLocation.parse throws on a malformed id, so a bad FrameBlockId string is not
            // silently ignored.
            net.minecraft.resources.ResourceLocation blockId = net.minecraft.resources.ResourceLocation.parse(frameId);
            String path = blockId.getPath();
            // Each "_wood" in the path becomes "_log", so minecraft:stripped_oak_wood yields
            // minecraft:textures/block/stripped_oak_log.png; stripped_bamboo_block is renamed to
            // stripped_bamboo_stalk.
            if (path.endsWith("_wood")) {
                path = path.replace("_wood", "_log");
            }
            if (path.equals("stripped_bamboo_block")) {
                path = "stripped_bamboo_stalk";
            }
            net.minecraft.resources.ResourceLocation texturePath = net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(blockId.getNamespace(), "textures/block/" + path + ".png");
            // The frame gets its own cutout, no-cull render type and matching buffer, tinted white
            // so the texture's colours pass through unchanged.
            net.minecraft.client.renderer.RenderType customRenderType = net.minecraft.client.renderer.RenderType.entityCutoutNoCull(texturePath);
            com.mojang.blaze3d.vertex.VertexConsumer customBuffer = bufferSource.getBuffer(customRenderType);
            super.renderRecursively(poseStack, animatable, bone, customRenderType, bufferSource, customBuffer, isReRender,
                    partialTick, packedLight, packedOverlay, software.bernie.geckolib.util.Color.WHITE.getColor());
        } else {
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender,
                    partialTick, packedLight, packedOverlay, colour);
        }
    }
}
