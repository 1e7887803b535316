/*
 * Creates a deferred register for recipe serializers under the mod id with two entries: the
 * customization serializer wraps the recipe constructor in a SimpleCraftingRecipeSerializer, and
 * the trim serializer uses the recipe's own nested Serializer. The suppliers resolve only after
 * the register is attached to the mod event bus.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.tent.recipe.TentCustomizationRecipe;
import com.caltaro.simplytents.tent.recipe.TentSmithingTrimRecipe;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers custom recipe serializers for tent-specific recipes.
 */
public class ModRecipes {
    /**
     * Entries are created lazily; SimplyTentsMod's constructor attaches this register to the mod
     * bus, and without that call neither serializer is registered.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, SimplyTentsMod.MODID);

    /**
     * Serializer for the tent customization crafting recipe.
     */
    public static final Supplier<RecipeSerializer<TentCustomizationRecipe>> TENT_CUSTOMIZATION =
            RECIPE_SERIALIZERS.register("tent_customization",
                    () -> new SimpleCraftingRecipeSerializer<>(
                            TentCustomizationRecipe::new));

    /**
     * Serializer for the tent smithing trim recipe.
     */
    public static final Supplier<RecipeSerializer<TentSmithingTrimRecipe>> TENT_SMITHING_TRIM =
            RECIPE_SERIALIZERS.register("tent_smithing_trim", TentSmithingTrimRecipe.Serializer::new);
}
