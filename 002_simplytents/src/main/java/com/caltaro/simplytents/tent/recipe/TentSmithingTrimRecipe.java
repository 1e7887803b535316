/*
 * Defines a smithing recipe that applies an armor trim pattern and material to a tent by recording
 * their names in the tent's custom data. matches needs three things: a template whose registry
 * path ends in the trim-template suffix, a tent base, and a trim material. assemble copies the
 * base as one item, strips that suffix from the template path, and stores it together with the
 * material's path. The recipe has no fields, so both codecs carry no data and always build a fresh
 * instance.
 */
package com.caltaro.simplytents.tent.recipe;

import com.mojang.serialization.MapCodec;
import com.caltaro.simplytents.ModRecipes;
import com.caltaro.simplytents.tent.block.TentBlockItem;

import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

public class TentSmithingTrimRecipe implements SmithingRecipe {

    /**
     * The recipe JSON needs no fields beyond its type, and decoding always yields a new empty
     * recipe.
     */
    public static final MapCodec<TentSmithingTrimRecipe> CODEC =
            MapCodec.unit(TentSmithingTrimRecipe::new);

    /**
     * The encoder writes nothing and the decoder reads nothing, so network sync sends only the
     * recipe's identity.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TentSmithingTrimRecipe> STREAM_CODEC =
            StreamCodec.of(
                    (buf, recipe) -> {},
                    buf -> new TentSmithingTrimRecipe()
            );

    // Explicit item IDs accepted when the trim material tag doesn't match.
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

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        // All three slots must pass. An empty template or addition fails inside the helpers.
        return isTrimTemplate(input.template())
                && input.base().getItem() instanceof TentBlockItem
                && isTrimMaterial(input.addition());
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input, HolderLookup.Provider registries) {
        // The output is one tent, and its existing custom data such as "TentColor" or
        // "FrameBlockId" is copied forward.
        ItemStack result = input.base().copyWithCount(1);
        CompoundTag tag = result.has(DataComponents.CUSTOM_DATA)
                ? result.get(DataComponents.CUSTOM_DATA).copyTag()
                : new CompoundTag();

        // For example, "minecraft:coast_armor_trim_smithing_template" gives "coast" and
        // "minecraft:diamond" gives "diamond". Namespaces are dropped, so same-named items from
        // different namespaces store the same value.
        String trimName = extractTrimName(input.template().getItem());
        String materialName = extractMaterialName(input.addition().getItem());

        tag.putString("TrimId", trimName);
        tag.putString("TrimMaterialId", materialName);
        // Both keys are always written, so the component is set without an emptiness check.
        result.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        return result;
    }

    /**
     * These three ingredient tests apply the same rules as matches, one slot at a time.
     */
    public boolean isTemplateIngredient(ItemStack stack) {
        return isTrimTemplate(stack);
    }

    public boolean isBaseIngredient(ItemStack stack) {
        return stack.getItem() instanceof TentBlockItem;
    }

    public boolean isAdditionIngredient(ItemStack stack) {
        return isTrimMaterial(stack);
    }

    /**
     * Returns empty because the real output depends on the inputs and only assemble builds it.
     */
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.TENT_SMITHING_TRIM.get();
    }

    private static boolean isTrimTemplate(ItemStack stack) {
        if (stack.isEmpty()) return false;
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Only the path is tested, so a template from any namespace qualifies if its path ends
        // with this suffix.
        return key.getPath().endsWith("_armor_trim_smithing_template");
    }

    private static boolean isTrimMaterial(ItemStack stack) {
        if (stack.isEmpty()) return false;
        // The item tag is checked first, and the fixed id set is used as a fallback compared
        // against the full namespaced id.
        if (stack.is(ItemTags.TRIM_MATERIALS)) return true;
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return VANILLA_TRIM_MATERIALS.contains(key.toString());
    }

    private static String extractTrimName(Item templateItem) {
        String path = BuiltInRegistries.ITEM.getKey(templateItem).getPath();
        int idx = path.lastIndexOf("_armor_trim_smithing_template");
        // If the suffix is absent, the whole path is returned. Templates that passed
        // isTrimTemplate always contain the suffix.
        return idx >= 0 ? path.substring(0, idx) : path;
    }

    private static String extractMaterialName(Item materialItem) {
        return BuiltInRegistries.ITEM.getKey(materialItem).getPath();
    }

    /**
     * Links the recipe type to the two data-free codecs above.
     */
    public static class Serializer implements RecipeSerializer<TentSmithingTrimRecipe> {

        public MapCodec<TentSmithingTrimRecipe> codec() {
            return CODEC;
        }

        public StreamCodec<RegistryFriendlyByteBuf, TentSmithingTrimRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
