/*
 * Renders tent items through GeckoLib by intercepting each bone as it is rendered recursively and
 * choosing its render type, buffer, light and tint by bone name. All inputs come from the current
 * item stack's tag. The tent color tints the fabric, and a lightened copy of it tints the decal. A
 * block id picks the frame texture, and the trim id, emissive flag and material id pick the trim
 * texture, light and tint. Frame, trim and decal draw through BaseTentRenderer tiling sources with
 * their own UV scales, while fabric and unnamed bones use the model's base texture.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.caltaro.simplytents.tent.block.TentBlockItem;
import com.caltaro.simplytents.tent.client.model.TentItemModel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Shared item renderer for all tent types.
 * Reads the tent color, frame block, trim and trim material from the item stack's
 * NBT and handles the "fabric", "frame", "trim" and "decal" bones by name.
 */
public class TentItemRenderer extends GeoItemRenderer<TentBlockItem> {

    /** Material ID path → RGB tint applied to the trim texture. */
    private static final Map<String, Integer> TRIM_MATERIAL_COLORS = new HashMap<>();

    /** UV tiling factor for the trim texture. */
    private static final float TRIM_UV_SCALE = 8.0f;

    static {
        // Keys are the path part of TrimMaterialId after the colon; a material not listed here
        // falls back to 0xFFFFFF in renderRecursively, so its trim is drawn untinted.
        TRIM_MATERIAL_COLORS.put("amethyst_shard", 0x9A5CC6);
        TRIM_MATERIAL_COLORS.put("copper_ingot",   0xB4684D);
        TRIM_MATERIAL_COLORS.put("diamond",        0x6EECD2);
        TRIM_MATERIAL_COLORS.put("emerald",        0x11A036);
        TRIM_MATERIAL_COLORS.put("gold_ingot",     0xDEB12D);
        TRIM_MATERIAL_COLORS.put("iron_ingot",     0xECECEC);
        TRIM_MATERIAL_COLORS.put("lapis_lazuli",   0x416E97);
        TRIM_MATERIAL_COLORS.put("nether_brick",   0x442A2A);
        TRIM_MATERIAL_COLORS.put("netherite_ingot",0x625859);
        TRIM_MATERIAL_COLORS.put("quartz",         0xE3DACE);
        TRIM_MATERIAL_COLORS.put("redstone",       0x971607);
    }

    /** UV tiling factor for frame pole textures. */
    private static final float FRAME_UV_SCALE = 16.0f;

    /** UV tiling factor for the decal texture. */
    private static final float DECAL_UV_SCALE = 2.0f;

    /** Fraction by which the tent color is lightened toward white for the decal tint. */
    private static final float DECAL_LIGHTEN = 0.25f;

    public TentItemRenderer() {
        // The model instance is built once per renderer and supplies the base texture used for
        // fabric and unmatched bones.
        super(new TentItemModel());
    }

    /**
     * Each named bone branch calls super with a replacement render type, buffer and color, and any
     * other bone keeps the caller's color values.
     */
    @Override
    public void renderRecursively(PoseStack poseStack, TentBlockItem animatable, GeoBone bone,
                                  RenderType renderType, MultiBufferSource bufferSource,
                                  VertexConsumer buffer, boolean isReRender, float partialTick,
                                  int packedLight, int packedOverlay,
                                  float red, float green, float blue, float alpha) {
        ItemStack stack = getCurrentItemStack();
        // A null stack or one where m_41782_ is false gets an empty tag, so every lookup below
        // falls back to its default.
        CompoundTag tag = (stack != null && stack.m_41782_())
                ? stack.m_41783_()
                : new CompoundTag();

        String boneName = bone.getName();

        if (boneName.equals("fabric")) {
            int tentColor = getTentColor(animatable, tag);
            RenderType baseRT = getRenderType(animatable, getTextureLocation(animatable),
                    bufferSource, partialTick);
            // A buffer is fetched for baseRT rather than reusing the incoming one, so the vertices
            // go to the buffer that matches the render type passed on.
            VertexConsumer fabricBuffer = bufferSource.m_6299_(baseRT);
            super.renderRecursively(poseStack, animatable, bone, baseRT,
                    bufferSource, fabricBuffer, isReRender, partialTick, packedLight, packedOverlay,
                    rf(tentColor), gf(tentColor), bf(tentColor), alpha);

        } else if (boneName.equals("frame")) {
            // Without FrameBlockId the frame uses stripped oak wood, so the texture path is always
            // derived from some block id.
            String frameId = tag.m_128441_("FrameBlockId")
                    ? tag.m_128461_("FrameBlockId")
                    : "minecraft:stripped_oak_wood";
            ResourceLocation blockId = new ResourceLocation(frameId);
            String path = blockId.m_135815_();
            // Example: "minecraft:stripped_oak_wood" gives path "stripped_oak_log", so the texture
            // becomes minecraft:textures/block/stripped_oak_log.png in the block's own namespace.
            if (path.endsWith("_wood")) path = path.replace("_wood", "_log");
            if (path.equals("stripped_bamboo_block")) path = "stripped_bamboo_stalk";
            ResourceLocation tex = new ResourceLocation(blockId.m_135827_(),
                    "textures/block/" + path + ".png");
            RenderType frameRT = RenderType.m_110458_(tex);
            // Tile the texture across every face
            MultiBufferSource tiling = BaseTentRenderer.buildTilingSource(bufferSource, FRAME_UV_SCALE);
            super.renderRecursively(poseStack, animatable, bone, frameRT, tiling, tiling.m_6299_(frameRT),
                    isReRender, partialTick, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, alpha);

        } else if (boneName.equals("trim")) {
            String trimId = tag.m_128441_("TrimId") ? tag.m_128461_("TrimId") : "";
            // An absent or empty TrimId hides the bone and skips rendering it entirely.
            if (trimId.isEmpty()) {
                bone.setHidden(true);
                return;
            }
            // The hidden flag is set in both directions, so it always matches the current tag.
            bone.setHidden(false);
            // Example: "minecraft:coast" becomes "coast", and with TrimEmissive true the texture
            // is simplytents:textures/block/tent/trims/coast_e.png.
            String trimName = trimId.contains(":")
                    ? trimId.substring(trimId.indexOf(':') + 1) : trimId;
            boolean emissive = tag.m_128441_("TrimEmissive") && tag.m_128471_("TrimEmissive");
            String texName = emissive ? trimName + "_e" : trimName;
            // Emissive trims use full-bright packed light
            int light = emissive ? 15728880 : packedLight;
            ResourceLocation trimTex = new ResourceLocation("simplytents",
                    "textures/block/tent/trims/" + texName + ".png");
            // The material id is stripped to its path the same way, so the map lookup works with
            // or without a namespace.
            String matId = tag.m_128441_("TrimMaterialId") ? tag.m_128461_("TrimMaterialId") : "";
            String matName = matId.contains(":")
                    ? matId.substring(matId.indexOf(':') + 1) : matId;
            int matColor = TRIM_MATERIAL_COLORS.getOrDefault(matName, 0xFFFFFF);
            // Tile the trim texture across every face
            MultiBufferSource tiling = BaseTentRenderer.buildTilingSource(bufferSource, TRIM_UV_SCALE);
            RenderType trimRT = RenderType.m_110473_(trimTex);
            super.renderRecursively(poseStack, animatable, bone, trimRT, tiling, tiling.m_6299_(trimRT),
                    isReRender, partialTick, light, packedOverlay,
                    rf(matColor), gf(matColor), bf(matColor), alpha);

        } else if (boneName.equals("decal")) {
            // The decal takes the same tent color as the fabric, moved a quarter of the way toward
            // white.
            int lightColor = lighten(getTentColor(animatable, tag), DECAL_LIGHTEN);
            // The decal texture depends on the item's registry name, not on the tag.
            ResourceLocation decalTex = getDecalTexture(stack);
            RenderType decalRT = RenderType.m_110473_(decalTex);
            MultiBufferSource tiling = BaseTentRenderer.buildTilingSource(bufferSource, DECAL_UV_SCALE);
            super.renderRecursively(poseStack, animatable, bone, decalRT, tiling, tiling.m_6299_(decalRT),
                    isReRender, partialTick, packedLight, packedOverlay,
                    rf(lightColor), gf(lightColor), bf(lightColor), alpha);

        } else {
            RenderType baseRT = getRenderType(animatable, getTextureLocation(animatable),
                    bufferSource, partialTick);

            super.renderRecursively(poseStack, animatable, bone, baseRT,
                    bufferSource, bufferSource.m_6299_(baseRT), isReRender, partialTick, packedLight, packedOverlay,
                    red, green, blue, alpha);

        }
    }

    private int getTentColor(TentBlockItem animatable, CompoundTag tag) {
        // A stored TentColor overrides the item's base color, so dyed stacks keep their color.
        return tag.m_128441_("TentColor")
                ? tag.m_128451_("TentColor")
                : animatable.getBaseColor();
    }

    /**
     * Unpacks one 8-bit channel of a 0xRRGGBB int to 0..1; for 0x80FF00 this gives red about
     * 0.502, green 1.0 and blue 0.0.
     */
    private static float rf(int c) { return ((c >> 16) & 0xFF) / 255f; }
    private static float gf(int c) { return ((c >> 8)  & 0xFF) / 255f; }
    private static float bf(int c) { return (c & 0xFF) / 255f; }
    /**
     * Each channel moves toward 255 by the given fraction of its remaining distance, truncated.
     * With red 100 and amount 0.25, (255 - 100) * 0.25 = 38.75 gives 38, so red becomes 138. Any
     * alpha bits in the input are dropped.
     */
    private static int lighten(int color, float amount) {
        int r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, b = color & 0xFF;
        r = Math.min(255, r + (int)((255 - r) * amount));
        g = Math.min(255, g + (int)((255 - g) * amount));
        b = Math.min(255, b + (int)((255 - b) * amount));
        return (r << 16) | (g << 8) | b;
    }

    private ResourceLocation getDecalTexture(ItemStack stack) {
        ResourceLocation registryName = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        // Items outside the simplytents namespace, or with no registry name, use the shared "tent"
        // decal. Otherwise the item's path names the PNG under textures/item/tentdecals.
        String name = registryName != null && "simplytents".equals(registryName.m_135827_())
                ? registryName.m_135815_() : "tent";
        return new ResourceLocation("simplytents",
                "textures/item/tentdecals/" + name + ".png");
    }
}
