// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.crafting.RecipeType): the kind of station a recipe belongs to.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

/**
 * Makes recipe types without registering them. Minecraft's register also adds each type to the
 * recipe-type registry.
 */
public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = register("crafting");
    RecipeType<SmithingRecipe> SMITHING = register("smithing");

    static <T extends Recipe<?>> RecipeType<T> register(String name) { return simple(ResourceLocation.withDefaultNamespace(name)); }

    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
        return new RecipeType<T>() {
            @Override public String toString() { return id.toString(); }
        };
    }
}
