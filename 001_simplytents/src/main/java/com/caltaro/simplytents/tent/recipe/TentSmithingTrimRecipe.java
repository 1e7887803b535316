package com.caltaro.simplytents.tent.recipe;

import com.google.gson.JsonObject;
import com.caltaro.simplytents.ModRecipes;
import com.caltaro.simplytents.tent.block.TentBlockItem;

import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;

/**
 * Smithing table recipe that applies any armor trim to a tent.
 *
 * <p>Reads trim data from the registry keys of the trim template and
 * trim material items directly.</p>
 */
public class TentSmithingTrimRecipe implements SmithingRecipe {

    private final ResourceLocation id;

    public TentSmithingTrimRecipe(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return isTrimTemplate(container.m_8020_(0))
                && container.m_8020_(1).m_41720_() instanceof TentBlockItem
                && isTrimMaterial(container.m_8020_(2));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registries) {
        ItemStack result = container.m_8020_(1).m_255036_(1);

        CompoundTag tag = result.m_41782_()
                ? result.m_41783_().m_6426_()
                : new CompoundTag();

        String trimName = extractTrimName(container.m_8020_(0).m_41720_());
        String materialName = extractMaterialName(container.m_8020_(2).m_41720_());

        tag.m_128359_("TrimId", trimName);
        tag.m_128359_("TrimMaterialId", materialName);

        result.m_41751_(tag);
        return result;
    }

    @Override public boolean m_266166_(ItemStack stack) { return isTrimTemplate(stack); }
    @Override public boolean m_266343_(ItemStack stack) { return stack.m_41720_() instanceof TentBlockItem; }
    @Override public boolean m_266253_(ItemStack stack) { return isTrimMaterial(stack); }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.TENT_SMITHING_TRIM.get();
    }

    // ── Item identification ───────────────────────────────────────────────────

    /**
     * Returns true if the stack is an armor trim smithing template,
     * judged by its registry path suffix.
     */
    private static boolean isTrimTemplate(ItemStack stack) {
        if (stack.m_41619_()) return false;

        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return key.m_135815_().endsWith("_armor_trim_smithing_template");
    }

    /**
     * Returns true if the stack is a valid trim material.
     *
     * <p>Checks the trim materials item tag first, then falls back to a
     * fixed set of vanilla material item IDs.</p>
     */
    private static boolean isTrimMaterial(ItemStack stack) {
        if (stack.m_41619_()) return false;

        // Primary check: trim materials item tag
        if (stack.m_204117_(ItemTags.f_265843_)) return true;

        // Fallback: known vanilla trim materials
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return VANILLA_TRIM_MATERIALS.contains(key.toString());
    }

    /**
     * Extracts the trim pattern name from a smithing template item's registry key.
     * e.g. "coast_armor_trim_smithing_template" → "coast"
     */
    private static String extractTrimName(Item item) {
        String path = BuiltInRegistries.f_257033_.m_7981_(item).m_135815_();
        int idx = path.lastIndexOf("_armor_trim_smithing_template");
        return idx >= 0 ? path.substring(0, idx) : path;
    }

    /**
     * Extracts the material name from the trim material item's registry key.
     * e.g. "netherite_ingot" → "netherite_ingot"
     */
    private static String extractMaterialName(Item item) {
        return BuiltInRegistries.f_257033_.m_7981_(item).m_135815_();
    }

    /**
     * Hardcoded set of vanilla trim material item IDs used as a fallback
     * when the item is not in the trim materials tag.
     */
    private static final Set<String> VANILLA_TRIM_MATERIALS = Set.of(
            "minecraft:amethyst_shard",
            "minecraft:copper_ingot",
            "minecraft:diamond",
            "minecraft:emerald",
            "minecraft:gold_ingot",
            "minecraft:iron_ingot",
            "minecraft:lapis_lazuli",
            "minecraft:nether_brick",
            "minecraft:netherite_ingot",
            "minecraft:quartz",
            "minecraft:redstone"
    );

    // ── Serializer ────────────────────────────────────────────────────────────

    public static class Serializer implements RecipeSerializer<TentSmithingTrimRecipe> {

        @Override
        public TentSmithingTrimRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new TentSmithingTrimRecipe(id);
        }

        @Override
        public TentSmithingTrimRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            return new TentSmithingTrimRecipe(id);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, TentSmithingTrimRecipe recipe) {}
    }
}
