// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.crafting.ShapelessRecipe): ingredients in any arrangement give a result.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    final String group;
    final CraftingBookCategory category;
    final ItemStack result;
    final List<Ingredient> ingredients;

    /** Simplified: the real ingredients list is a NonNullList. */
    public ShapelessRecipe(String group, CraftingBookCategory category, ItemStack result, List<Ingredient> ingredients) {
        this.group = group; this.category = category; this.result = result; this.ingredients = ingredients;
    }

    @Override public String getGroup() { return group; }
    @Override public CraftingBookCategory category() { return category; }
    @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
    @Override public List<Ingredient> getIngredients() { return ingredients; }
    @Override public RecipeSerializer<?> getSerializer() { return Serializer.INSTANCE; }

    @Override public boolean matches(CraftingInput input, Level level) {
        if (input.ingredientCount() != ingredients.size()) return false;
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemStack s : input.items()) if (!s.isEmpty()) stacks.add(s);
        return assign(0, stacks, new boolean[stacks.size()]);
    }

    private boolean assign(int ingredient, List<ItemStack> stacks, boolean[] used) {
        if (ingredient == ingredients.size()) return true;
        for (int i = 0; i < stacks.size(); i++) {
            if (!used[i] && ingredients.get(ingredient).test(stacks.get(i))) {
                used[i] = true;
                if (assign(ingredient + 1, stacks, used)) return true;
                used[i] = false;
            }
        }
        return false;
    }

    @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }

    @Override public boolean canCraftInDimensions(int width, int height) { return width * height >= ingredients.size(); }

    /** Placeholder serializer: reading/writing shapeless recipes through codecs is not part of this stand-in yet. */
    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Always throws, so RecipeManager.apply logs and skips every shapeless recipe file.
         * Minecraft's serializer decodes the group, category, result and ingredients.
         */
        @Override public com.mojang.serialization.MapCodec<ShapelessRecipe> codec() { throw new UnsupportedOperationException("shapeless recipe codec"); }
        @Override public net.minecraft.network.codec.StreamCodec<net.minecraft.network.RegistryFriendlyByteBuf, ShapelessRecipe> streamCodec() { throw new UnsupportedOperationException("shapeless recipe stream codec"); }
    }
}
