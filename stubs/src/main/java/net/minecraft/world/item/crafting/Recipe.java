// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.crafting.Recipe): matches an input and assembles a result.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);
    ItemStack assemble(T input, HolderLookup.Provider registries);
    boolean canCraftInDimensions(int width, int height);
    ItemStack getResultItem(HolderLookup.Provider registries);
    RecipeSerializer<?> getSerializer();
    RecipeType<?> getType();

    /** Simplified: the real method returns a NonNullList. */
    default List<Ingredient> getIngredients() { return List.of(); }
    default String getGroup() { return ""; }
}
