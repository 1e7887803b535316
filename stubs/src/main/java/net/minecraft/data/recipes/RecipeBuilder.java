// Stand-in for Minecraft 1.21.1 (net.minecraft.data.recipes.RecipeBuilder): common shape of the recipe builders.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public interface RecipeBuilder {
    ResourceLocation ROOT_RECIPE_ADVANCEMENT = ResourceLocation.withDefaultNamespace("recipes/root");

    RecipeBuilder unlockedBy(String name, Criterion<?> criterion);
    RecipeBuilder group(@Nullable String group);
    Item getResult();
    void save(RecipeOutput output, ResourceLocation id);

    default void save(RecipeOutput output) { save(output, getDefaultRecipeId(getResult())); }

    default void save(RecipeOutput output, String id) {
        ResourceLocation explicit = ResourceLocation.parse(id);
        if (explicit.equals(getDefaultRecipeId(getResult()))) throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        save(output, explicit);
    }

    static ResourceLocation getDefaultRecipeId(ItemLike item) { return BuiltInRegistries.ITEM.getKey(item.asItem()); }
}
