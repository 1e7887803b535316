package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.caltaro.simplytents.tent.block.TentBlockEntity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Base BlockEntity renderer for all tent types.
 * Special bones are handled by name inside renderRecursively().
 *
 * Fabric: bone named "fabric" renders the cloth surface tinted with the tent's color.
 *
 * Frame: bone named "frame" renders the texture of the frame block, tiled across
 * each face. If no frame block is set, the bone is rendered with the default render type.
 *
 * Trim: bone named "trim" renders the trim texture resolved from the trim id;
 * a null or empty trim id hides the bone. The trim material id is resolved to a
 * tint color via TRIM_MATERIAL_COLORS, falling back to white.
 */
public abstract class BaseTentRenderer<T extends TentBlockEntity> extends GeoBlockRenderer<T> {

    /** Maps material ID path to the RGB vertex tint applied to the trim texture. */
    private static final Map<String, Integer> TRIM_MATERIAL_COLORS = new HashMap<>();

    static {
        TRIM_MATERIAL_COLORS.put("amethyst_shard", 0x9A5CC6);
        TRIM_MATERIAL_COLORS.put("copper_ingot",   0xB4684D);
        TRIM_MATERIAL_COLORS.put("diamond",        0x68CCCA);
        TRIM_MATERIAL_COLORS.put("emerald",        0x17DD62);
        TRIM_MATERIAL_COLORS.put("gold_ingot",     0xDEB12D);
        TRIM_MATERIAL_COLORS.put("iron_ingot",     0xD8D8D8);
        TRIM_MATERIAL_COLORS.put("lapis_lazuli",   0x416E97);
        TRIM_MATERIAL_COLORS.put("nether_brick",   0x472A30);
        TRIM_MATERIAL_COLORS.put("netherite_ingot",0x625859);
        TRIM_MATERIAL_COLORS.put("quartz",         0xE8DDD1);
        TRIM_MATERIAL_COLORS.put("redstone",       0x971607);
    }

    protected BaseTentRenderer(GeoModel<T> model) {
        super(model);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone,
                                  RenderType renderType, MultiBufferSource bufferSource,
                                  VertexConsumer buffer, boolean isReRender, float partialTick,
                                  int packedLight, int packedOverlay,
                                  float red, float green, float blue, float alpha) {
        String boneName = bone.getName();

        if (boneName.equals("fabric")) {
            Color tint = Color.ofOpaque(animatable.getColor());
            ResourceLocation originalTexture = getTextureLocation(animatable);
            RenderType fabricRenderType = RenderType.m_110458_(originalTexture);
            VertexConsumer fabricBuffer = bufferSource.m_6299_(fabricRenderType);
            super.renderRecursively(poseStack, animatable, bone, fabricRenderType, bufferSource,
                    fabricBuffer, isReRender, partialTick, packedLight, packedOverlay,
                    tint.getRedFloat(), tint.getGreenFloat(), tint.getBlueFloat(), tint.getAlphaFloat());

        } else if (boneName.equals("frame")) {
            ResourceLocation blockId = animatable.getFrameBlockId();
            if (blockId != null) {
                // Remap _wood → _log and stripped_bamboo_block → stripped_bamboo_stalk (same as TentItemRenderer)
                String path = blockId.m_135815_();
                if (path.endsWith("_wood")) path = path.replace("_wood", "_log");
                if (path.equals("stripped_bamboo_block")) path = "stripped_bamboo_stalk";
                ResourceLocation texturePath = new ResourceLocation(blockId.m_135827_(),
                        "textures/block/" + path + ".png");
                RenderType customRenderType = RenderType.m_110458_(texturePath);
                // Tile the texture 16× across each pole face.
                MultiBufferSource tilingSource = rt -> new VertexConsumer() {
                    private final VertexConsumer raw = bufferSource.m_6299_(rt);
                    @Override public VertexConsumer m_7421_(float u, float v) { return raw.m_7421_(u * 16f, v * 16f); }
                    @Override public VertexConsumer m_5483_(double x, double y, double z) { return raw.m_5483_(x, y, z); }
                    @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return raw.m_6122_(r, g, b, a); }
                    @Override public VertexConsumer m_7122_(int u, int v) { return raw.m_7122_(u, v); }
                    @Override public VertexConsumer m_7120_(int u, int v) { return raw.m_7120_(u, v); }
                    @Override public VertexConsumer m_5601_(float nx, float ny, float nz) { return raw.m_5601_(nx, ny, nz); }
                    @Override public void m_5752_() { raw.m_5752_(); }
                    @Override public void m_7404_(int r, int g, int b, int a) { raw.m_7404_(r, g, b, a); }
                    @Override public void m_141991_() { raw.m_141991_(); }
                };
                super.renderRecursively(poseStack, animatable, bone, customRenderType, tilingSource, tilingSource.m_6299_(customRenderType), isReRender, partialTick,
                        packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
            } else {
                // No frame block set — render with the default render type, untinted
                super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick,
                        packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
            }

        } else if (boneName.equals("trim")) {
            String trimId = animatable.getTrimId();
            if (trimId == null || trimId.isEmpty()) {
                bone.setHidden(true);
                return;
            }
            bone.setHidden(false);

            String trimName = trimId.contains(":")
                    ? trimId.substring(trimId.indexOf(':') + 1) : trimId;
            boolean emissive = animatable.isTrimEmissive();
            String texName = emissive ? trimName + "_e" : trimName;
            ResourceLocation trimTexture = new ResourceLocation("simplytents",
                    "textures/block/tent/trims/" + texName + ".png");

            RenderType trimRenderType = RenderType.m_110473_(trimTexture);

            // Resolve material ID → RGB tint (trim texture × tint = recolored trim)
            String matId = animatable.getTrimMaterialId();
            String matName = (matId != null && matId.contains(":"))
                    ? matId.substring(matId.indexOf(':') + 1) : matId;
            Integer matColor = (matName != null && !matName.isEmpty())
                    ? TRIM_MATERIAL_COLORS.get(matName) : null;
            Color tint = Color.ofOpaque(matColor != null ? matColor : 0xFFFFFF);

            // Emissive trims use full-bright packed light
            var light = emissive ? 15728880 : packedLight;

            // Tile the trim texture 32× across each face
            MultiBufferSource trimTilingSource = rt -> new VertexConsumer() {
                private final VertexConsumer raw = bufferSource.m_6299_(rt);
                @Override public VertexConsumer m_7421_(float u, float v) { return raw.m_7421_(u * 32f, v * 32f); }
                @Override public VertexConsumer m_5483_(double x, double y, double z) { return raw.m_5483_(x, y, z); }
                @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return raw.m_6122_(r, g, b, a); }
                @Override public VertexConsumer m_7122_(int u, int v) { return raw.m_7122_(u, v); }
                @Override public VertexConsumer m_7120_(int u, int v) { return raw.m_7120_(u, v); }
                @Override public VertexConsumer m_5601_(float nx, float ny, float nz) { return raw.m_5601_(nx, ny, nz); }
                @Override public void m_5752_() { raw.m_5752_(); }
                @Override public void m_7404_(int r, int g, int b, int a) { raw.m_7404_(r, g, b, a); }
                @Override public void m_141991_() { raw.m_141991_(); }
            };
            super.renderRecursively(poseStack, animatable, bone, trimRenderType, trimTilingSource, trimTilingSource.m_6299_(trimRenderType),
                    isReRender, partialTick, light, packedOverlay,
                    tint.getRedFloat(), tint.getGreenFloat(),
                    tint.getBlueFloat(), tint.getAlphaFloat());

        } else {
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource,
                    buffer, isReRender, partialTick, packedLight, packedOverlay,
                    red, green, blue, alpha);
        }
    }

    /**
     * Wraps a MultiBufferSource so all vertex UVs are multiplied by tileScale before
     * reaching the real buffer consumer. Use for textures that need to tile across a face
     * rather than appear once.
     */
    public static MultiBufferSource buildTilingSource(MultiBufferSource bufferSource, float tileScale) {
        return rt -> new VertexConsumer() {
            private final VertexConsumer raw = bufferSource.m_6299_(rt);
            @Override public VertexConsumer m_7421_(float u, float v) { return raw.m_7421_(u * tileScale, v * tileScale); }
            @Override public VertexConsumer m_5483_(double x, double y, double z) { return raw.m_5483_(x, y, z); }
            @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return raw.m_6122_(r, g, b, a); }
            @Override public VertexConsumer m_7122_(int u, int v) { return raw.m_7122_(u, v); }
            @Override public VertexConsumer m_7120_(int u, int v) { return raw.m_7120_(u, v); }
            @Override public VertexConsumer m_5601_(float nx, float ny, float nz) { return raw.m_5601_(nx, ny, nz); }
            @Override public void m_5752_() { raw.m_5752_(); }
            @Override public void m_7404_(int r, int g, int b, int a) { raw.m_7404_(r, g, b, a); }
            @Override public void m_141991_() { raw.m_141991_(); }
        };
    }

}
