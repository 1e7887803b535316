/*
 * Renders tent block entities with GeckoLib, changing how each model bone is drawn according to
 * its name as the model is walked. renderRecursively draws fabric bones in the tent colour,
 * darkened by rain. It draws frame bones with the frame block's texture, trim bones with a trim
 * texture tinted by material, and all other bones unchanged. preRender lowers the whole model by
 * getCoreDropDistance, and getRenderBoundingBox sizes the culling box from that drop and
 * getRendererInflate. buildTilingSource wraps a buffer source so texture coordinates are
 * multiplied before they reach the real buffer.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.caltaro.simplytents.tent.block.TentBlockEntity;

import java.util.Map;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.util.Color;

public abstract class BaseTentRenderer<T extends TentBlockEntity>
        extends GeoBlockRenderer<T> {

    // Tint colours for armour trim materials, keyed by material name.
    private static final Map<String, Integer> TRIM_MATERIAL_COLORS = Map.ofEntries(
            Map.entry("amethyst_shard", 0x9A5CC6),
            Map.entry("copper_ingot", 0xB4684D),
            Map.entry("diamond", 0x6EECD2),
            Map.entry("emerald", 0x11A036),
            Map.entry("gold_ingot", 0xDEB12D),
            Map.entry("iron_ingot", 0xECECEC),
            Map.entry("lapis_lazuli", 0x416E97),
            Map.entry("nether_brick", 0x442A2A),
            Map.entry("netherite_ingot", 0x625859),
            Map.entry("quartz", 0xE3DACE),
            Map.entry("redstone", 0x971607)
    );

    protected BaseTentRenderer(GeoModel<T> model) {
        super(model);
    }

    // Subclasses can widen which bones are tinted as fabric.
    protected boolean isFabricBone(String boneName) {
        return "fabric".equals(boneName);
    }

    /**
     * Exact, case-sensitive match on the bone name, overridable like isFabricBone to treat more
     * bones as trim.
     */
    protected boolean isTrimBone(String boneName) {
        return "trim".equals(boneName);
    }

    /**
     * Both values are in blocks and feed preRender and getRenderBoundingBox, so an override of
     * either changes the drawn position and the culling box together.
     */
    protected double getCoreDropDistance() { return 3.00d; }
    protected double getRendererInflate() { return 6.00d; }

    @Override
    public void renderRecursively(
            PoseStack poseStack, T animatable, GeoBone bone,
            RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {

        String boneName = bone.getName();
        // a bone drawn with another render type ends the batch that buffer belongs to, so bones of this
        // render type fetch theirs again from bufferSource

        if (isFabricBone(boneName)) {
            // Fabric takes the tent colour, darkened by rain.
            int col = applyWeather(animatable, animatable.getColor());
            // OR-ing in 0xFF000000 forces full alpha whatever the top byte holds, e.g. 0x3366CC
            // becomes 0xFF3366CC.
            Color tint = new Color(0xFF000000 | col);
            super.renderRecursively(poseStack, animatable, bone,
                    renderType, bufferSource, bufferSource.getBuffer(renderType), isReRender,
                    partialTick, packedLight, packedOverlay, tint.getColor());

        } else if ("frame".equals(boneName)) {
            // Frame uses the frame block's texture, tiled, with no weather tint.
            ResourceLocation blockId = animatable.getFrameBlockId();
            if (blockId != null) {
                String path = blockId.getPath();
                // replace changes every occurrence of _wood, not only the suffix;
                // stripped_oak_wood becomes stripped_oak_log.
                if (path.endsWith("_wood")) {
                    path = path.replace("_wood", "_log");
                }
                // Runs after the _wood step, so it only sees names that did not end in _wood.
                if (path.equals("stripped_bamboo_block")) {
                    path = "stripped_bamboo_stalk";
                }
                // The block's namespace is kept, e.g. minecraft:oak_wood gives
                // minecraft:textures/block/oak_log.png.
                ResourceLocation texturePath = ResourceLocation.fromNamespaceAndPath(
                        blockId.getNamespace(), "textures/block/" + path + ".png");

                RenderType customRenderType = RenderType.entityCutoutNoCull(texturePath);
                // A scale of 16 stretches model UVs from 0..1 to 0..16 on the frame texture.
                MultiBufferSource tilingSource = buildTilingSource(bufferSource, 16.0f);
                super.renderRecursively(poseStack, animatable, bone,
                        customRenderType, tilingSource, tilingSource.getBuffer(customRenderType),
                        isReRender, partialTick, packedLight, packedOverlay, Color.WHITE.getColor());
            } else {
                // Fallback when no frame block is set
                super.renderRecursively(poseStack, animatable, bone,
                        renderType, bufferSource, bufferSource.getBuffer(renderType), isReRender,
                        partialTick, packedLight, packedOverlay, Color.WHITE.getColor());
            }

        } else if (isTrimBone(boneName)) {
            // Trim gets no weather tint

            String trimId = animatable.getTrimId();
            // Hiding and returning skips this bone and its children; the setHidden(false) below
            // restores them once a trim id is set again.
            if (trimId.isEmpty()) {
                bone.setHidden(true);
                return;
            }
            bone.setHidden(false);
            // Strips any namespace, so ns:name gives name and a bare name stays as it is.
            String trimName = trimId.contains(":")
                    ? trimId.substring(trimId.indexOf(':') + 1) : trimId;

            boolean emissive = animatable.isTrimEmissive();
            // Emissive trims load a texture with an _e suffix and use full-bright light, so world
            // lighting does not dim them.
            String texName = emissive ? trimName + "_e" : trimName;
            int light = emissive ? LightTexture.FULL_BRIGHT : packedLight;

            ResourceLocation tex = ResourceLocation.fromNamespaceAndPath("simplytents",
                    "textures/block/tent/trims/" + texName + ".png");

            // Apply material colour tint
            String matId = animatable.getTrimMaterialId();
            String matName = matId.contains(":")
                    ? matId.substring(matId.indexOf(':') + 1) : matId;
            // Names missing from the map, including an empty one, fall back to white and leave the
            // texture untinted; minecraft:diamond reduces to diamond and gives 0x6EECD2.
            int matColor = TRIM_MATERIAL_COLORS.getOrDefault(matName, 0xFFFFFF);
            Color tint = new Color(0xFF000000 | matColor);

            // Trim UVs are scaled by 32, twice the frame's factor.
            MultiBufferSource tilingSource = buildTilingSource(bufferSource, 32.0f);

            RenderType trimRT = RenderType.entityTranslucent(tex);

            super.renderRecursively(poseStack, animatable, bone,
                    trimRT, tilingSource, tilingSource.getBuffer(trimRT),
                    isReRender, partialTick, light, packedOverlay, tint.getColor());

        } else {
            // Unmatched bones keep the incoming render type and colour.
            super.renderRecursively(poseStack, animatable, bone,
                    renderType, bufferSource, bufferSource.getBuffer(renderType), isReRender,
                    partialTick, packedLight, packedOverlay, colour);
        }
    }

    @Override
    public void preRender(
            PoseStack poseStack, T animatable, BakedGeoModel model,
            MultiBufferSource bufferSource, VertexConsumer buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, int color) {

        // The drop is applied after the parent's transforms, so it stacks on top of them.
        super.preRender(poseStack, animatable, model, bufferSource, buffer,
                isReRender, partialTick, packedLight, packedOverlay, color);
        // Shift the model down by the core drop distance.
        poseStack.translate(0, -getCoreDropDistance(), 0);
    }

    /**
     * Returning true keeps the tent drawn when its own block is off screen, since the model
     * extends well past that block.
     */
    @Override
    public boolean shouldRenderOffScreen(T be) { return true; }

    @Override
    public boolean shouldRender(T be, Vec3 cameraPos) {
        // No distance or view check is made; every tent is considered for drawing.
        return true;
    }

    @Override
    public AABB getRenderBoundingBox(T animatable) {
        // With the defaults 6 and 3, the box spans x and z from pos-6 to pos+7, and y from pos+3
        // down to pos-9 (inflate gives pos-2, then expandTowards adds 7 more below).
        double inf = getRendererInflate();
        double drop = getCoreDropDistance();
        return new AABB(animatable.getBlockPos())
                .inflate(inf, 2.0, inf)
                .expandTowards(0, -(drop + 4.0), 0);
    }

    /**
     * Darkens the given colour based on current rain intensity when the tent
     * is exposed to the sky.
     */
    private int applyWeather(T animatable, int color) {
        Level level = animatable.getLevel();
        // With no level or on the server side the colour is returned unchanged.
        if (level == null || !level.isClientSide) return color;

        BlockPos pos = animatable.getBlockPos();
        // Partial tick is fixed at 1.0; the rain level runs from 0 to 1.
        float rain = level.getRainLevel(1.0f);
        // Only tents whose block above can see the sky are darkened.
        if (rain <= 0 || !level.canSeeSky(pos.above())) return color;

        // Darken by up to 25% at full rain.
        float darken = 1.0f - rain * 0.25f;

        // Example: rain 0.6 gives darken 0.85, so a channel of 200 becomes 170; the result has no
        // alpha byte, which the caller adds back.
        int r = Math.max(0, (int) (((color >> 16) & 0xFF) * darken));
        int g = Math.max(0, (int) (((color >> 8)  & 0xFF) * darken));
        int b = Math.max(0, (int)  ((color        & 0xFF) * darken));
        return (r << 16) | (g << 8) | b;
    }

    public static MultiBufferSource buildTilingSource(MultiBufferSource bufferSource, float scale) {
        // Each getBuffer call fetches the real buffer for that render type and wraps it; only
        // setUv is changed, and every other call passes straight through.
        return renderType -> {
            VertexConsumer raw = bufferSource.getBuffer(renderType);
            return new VertexConsumer() {
                // Example: with scale 16, u 0.25 becomes 4.0; the lightmap and overlay coordinates
                // set through setUv1 and setUv2 are not scaled.
                @Override public VertexConsumer setUv(float u, float v) { return raw.setUv(u * scale, v * scale); }
                @Override public VertexConsumer addVertex(float x, float y, float z) { return raw.addVertex(x, y, z); }
                @Override public VertexConsumer setColor(int r, int g, int b, int a) { return raw.setColor(r, g, b, a); }
                @Override public VertexConsumer setUv1(int u, int v) { return raw.setUv1(u, v); }
                @Override public VertexConsumer setUv2(int u, int v) { return raw.setUv2(u, v); }
                @Override public VertexConsumer setNormal(float x, float y, float z) { return raw.setNormal(x, y, z); }
            };
        };
    }
}
