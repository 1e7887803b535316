/*
 * Registers two recipe serializers in the "simplytents" namespace, one for tent customization and
 * one for tent smithing trim. register must be given the mod event bus so that both ids exist in
 * the serializer registry.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.tent.recipe.TentCustomizationRecipe;
import com.caltaro.simplytents.tent.recipe.TentSmithingTrimRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = 
        DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "simplytents");
    
    /**
     * Serializer::new acts as the supplier, so each serializer instance is constructed only when
     * the registry fires.
     */
    public static final RegistryObject<RecipeSerializer<TentCustomizationRecipe>> TENT_CUSTOMIZATION =
        RECIPE_SERIALIZERS.register("tent_customization", TentCustomizationRecipe.Serializer::new);

    public static final RegistryObject<RecipeSerializer<TentSmithingTrimRecipe>> TENT_SMITHING_TRIM = RECIPE_SERIALIZERS.register(
        "tent_smithing_trim", TentSmithingTrimRecipe.Serializer::new
    );
    
    public static void register(IEventBus eventBus) {
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
