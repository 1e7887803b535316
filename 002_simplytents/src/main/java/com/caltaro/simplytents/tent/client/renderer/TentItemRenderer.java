/*
 * Draws tent block items with GeckoLib, restyling four named bones from the stack's custom data
 * while all other bones render as passed in. The fabric bone takes the tent colour. The frame bone
 * takes a block texture. The trim bone takes a trim texture with a material tint, or is hidden.
 * The decal bone takes a per-item texture tinted a lighter tent colour. The frame, trim and decal
 * bones draw through BaseTentRenderer.buildTilingSource, each with its own UV scale constant.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.caltaro.simplytents.tent.block.CanvasWallBlock;
import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockItem;
import com.caltaro.simplytents.tent.client.model.TentItemModel;

import java.util.Map;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.Color;

public class TentItemRenderer extends GeoItemRenderer<TentBlockItem> {

    /**
     * Keys are material names without a namespace, and values are plain RGB. Names not listed fall
     * back to white at the lookup below.
     */
    private static final Map<String, Integer> TRIM_MATERIAL_COLORS = Map.ofEntries(
            Map.entry("amethyst_shard", 0x9A5CC6),
            Map.entry("copper_ingot",   0xB4684D),
            Map.entry("diamond",        0x6EECD2),
            Map.entry("emerald",        0x11A036),
            Map.entry("gold_ingot",     0xDEB12D),
            Map.entry("iron_ingot",     0xECECEC),
            Map.entry("lapis_lazuli",   0x416E97),
            Map.entry("nether_brick",   0x442A2A),
            Map.entry("netherite_ingot",0x625859),
            Map.entry("quartz",         0xE3DACE),
            Map.entry("redstone",      0x971607)
    );

    // Trim UV tiling
    private static final float TRIM_UV_SCALE = 8.0f;

    // Frame UV tiling
    private static final float FRAME_UV_SCALE = 16.0f;

    // Decal UV tiling
    private static final float DECAL_UV_SCALE = 2f;

    // Decals draw slightly lighter than the tent color
    private static final float DECAL_LIGHTEN = 0.25f;

    public TentItemRenderer() { super(new TentItemModel()); }

    @Override
    public void renderRecursively(PoseStack poseStack, TentBlockItem animatable,
                                  GeoBone bone, RenderType renderType,
                                  MultiBufferSource bufferSource,
                                  VertexConsumer buffer, boolean isReRender,
                                  float partialTick, int packedLight,
                                  int packedOverlay, int colour) {

        ItemStack stack = getCurrentItemStack();
        // A stack without custom data gets an empty tag, so every lookup below falls back to its
        // default.
        CompoundTag tag = stack.has(DataComponents.CUSTOM_DATA)
                ? stack.get(DataComponents.CUSTOM_DATA).copyTag()
                : new CompoundTag();

        String boneName = bone.getName();

        if ("fabric".equals(boneName)) {
            int tentColor = getTentColor(animatable, tag);
            // OR-ing in 0xFF000000 forces full alpha on the stored RGB, so 0xA9745B becomes
            // 0xFFA9745B.
            Color tint = new Color(0xFF000000 | tentColor);
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource,
                    bufferSource.getBuffer(renderType), isReRender, partialTick, packedLight, packedOverlay, tint.getColor());

        } else if ("frame".equals(boneName)) {
            String frameId = tag.contains("FrameBlockId")
                    ? tag.getString("FrameBlockId")
                    : "minecraft:stripped_oak_wood";
            // An id with characters not allowed in a resource location makes parse throw.
            ResourceLocation blockId = ResourceLocation.parse(frameId);
            String path = blockId.getPath();
            // Convert _wood ending to _log ending
            if (path.endsWith("_wood")) {
                path = path.replace("_wood", "_log");
            }
            // Convert bamboo_block ending to bamboo_stalk ending to access the texture.
            if (path.equals("stripped_bamboo_block")) {
                path = "stripped_bamboo_stalk";
            }
            ResourceLocation texturePath = ResourceLocation.fromNamespaceAndPath(
                    blockId.getNamespace(), "textures/block/" + path + ".png");

            // This cutout render type disables back-face culling, so both sides of the frame faces
            // are drawn.
            RenderType frameRT = RenderType.entityCutoutNoCull(texturePath);
            MultiBufferSource tilingSource = BaseTentRenderer.buildTilingSource(bufferSource, FRAME_UV_SCALE);
            // A white tint leaves the block texture's own colours unchanged.
            super.renderRecursively(poseStack, animatable, bone, frameRT, tilingSource,
                    tilingSource.getBuffer(frameRT), isReRender, partialTick, packedLight, packedOverlay,
                    Color.WHITE.getColor());

        } else if ("trim".equals(boneName)) {
            String trimId = tag.contains("TrimId") ? tag.getString("TrimId") : "";
            // A missing or empty TrimId hides the bone and returns before calling super, so
            // neither it nor its children draw.
            if (trimId.isEmpty()) {
                bone.setHidden(true);
                return;
            }
            // Visibility is set on every pass because an earlier trim-less stack may have hidden
            // this same bone.
            bone.setHidden(false);

            // Only the part after the first colon names the texture, so "a:b" gives "b".
            String trimName = trimId.contains(":")
                    ? trimId.substring(trimId.indexOf(':') + 1) : trimId;
            // An emissive trim switches to the "_e" texture and full-bright light in place of the
            // packed light.
            boolean emissive = tag.contains("TrimEmissive") && tag.getBoolean("TrimEmissive");
            String texName = emissive ? trimName + "_e" : trimName;
            int light = emissive ? LightTexture.FULL_BRIGHT : packedLight;

            ResourceLocation trimTex = ResourceLocation.fromNamespaceAndPath(
                    "simplytents",
                    "textures/block/tent/trims/" + texName + ".png");

            // Material tint
            String matId = tag.contains("TrimMaterialId") ? tag.getString("TrimMaterialId") : "";
            // For example, minecraft:gold_ingot becomes gold_ingot, which maps to 0xDEB12D.
            String matName = matId.contains(":") ? matId.substring(matId.indexOf(':') + 1) : matId;
            int matColor = TRIM_MATERIAL_COLORS.getOrDefault(matName, 0xFFFFFF);
            Color tint = new Color(0xFF000000 | matColor);

            MultiBufferSource tilingSource = BaseTentRenderer.buildTilingSource(bufferSource, TRIM_UV_SCALE);
            RenderType trimRT = RenderType.entityTranslucent(trimTex);
            super.renderRecursively(poseStack, animatable, bone, trimRT, tilingSource,
                    tilingSource.getBuffer(trimRT), isReRender, partialTick,
                    light, packedOverlay, tint.getColor());

        } else if ("decal".equals(boneName)) {
            int tentColor = getTentColor(animatable, tag);
            // For example, lightening 0xA9745B by 0.25 gives red 169+21=190, green 116+34=150 and
            // blue 91+41=132, which is 0xBE9684. The int casts truncate 21.5 and 34.75.
            int lightColor = lighten(tentColor, DECAL_LIGHTEN);
            Color tint = new Color(0xFF000000 | lightColor);

            // The decal texture follows the item's registry path, so each tent item can have its
            // own decal.
            ResourceLocation decalTex = getDecalTexture(stack);
            RenderType decalRT = RenderType.entityTranslucent(decalTex);
            MultiBufferSource tilingSource = BaseTentRenderer.buildTilingSource(bufferSource, DECAL_UV_SCALE);
            super.renderRecursively(poseStack, animatable, bone, decalRT, tilingSource,
                    tilingSource.getBuffer(decalRT), isReRender, partialTick,
                    packedLight, packedOverlay, tint.getColor());

        } else {
            // Any other bones render unchanged
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource,
                    bufferSource.getBuffer(renderType), isReRender, partialTick, packedLight, packedOverlay, colour);
        }
    }

    // Tent color
    private int getTentColor(TentBlockItem animatable, CompoundTag tag) {
        // TentColor in the tag wins; next comes the base colour of a MyGeoBlock or
        // CanvasWallBlock; otherwise the fixed default is used.
        if (tag.contains("TentColor")) {
            return tag.getInt("TentColor");
        } else if (animatable.getBlock() instanceof MyGeoBlock geoBlock) {
            return geoBlock.getBaseColor();
        } else if (animatable.getBlock() instanceof CanvasWallBlock wallBlock) {
            return wallBlock.getBaseColor();
        }
        return 0xA9745B; // default tent color
    }

    // Lighten a tent color value
    // Formula = lightened = c + (255 - c) * amount for each channel
    private static int lighten(int color, float amount) {
        // Only the three low bytes are read, so any alpha in the input is dropped and callers add
        // it back themselves.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        r = Math.min(255, r + (int)((255 - r) * amount));
        g = Math.min(255, g + (int)((255 - g) * amount));
        b = Math.min(255, b + (int)((255 - b) * amount));
        return (r << 16) | (g << 8) | b;
    }

    // Decal path: simplytents:textures/item/tentdecals/<itempath>.png
    private ResourceLocation getDecalTexture(ItemStack stack) {
        ResourceLocation registryName = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // A null key or one outside the simplytents namespace falls back to tent.png.
        String name = (registryName != null && "simplytents".equals(registryName.getNamespace()))
                ? registryName.getPath()
                : "tent";
        return ResourceLocation.fromNamespaceAndPath("simplytents",
                "textures/item/tentdecals/" + name + ".png");
    }
}
