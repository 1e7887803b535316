// Stand-in for Minecraft 1.21.1 (net.minecraft.data.recipes.RecipeBuilder): common shape of the recipe builders.
package net.minecraft.data.recipes;

import net.minecraft.resources.ResourceLocation;

public interface RecipeBuilder {
    ResourceLocation ROOT_RECIPE_ADVANCEMENT = ResourceLocation.withDefaultNamespace("recipes/root");

    /**
     * Only save by id; the game's interface also declares unlockedBy and group.
     */
    void save(RecipeOutput output, ResourceLocation id);
}
