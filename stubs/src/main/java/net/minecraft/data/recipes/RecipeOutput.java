// Stand-in for Minecraft 1.21.1 (net.minecraft.data.recipes.RecipeOutput): receives each generated recipe and its unlock advancement.
package net.minecraft.data.recipes;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import org.jetbrains.annotations.Nullable;

public interface RecipeOutput {
    /**
     * No advancement() builder here, unlike the game's interface.
     */
    void accept(ResourceLocation id, Recipe<?> recipe, @Nullable AdvancementHolder advancement);
}
