// Stand-in for Minecraft 1.21.1 (net.minecraft.data.recipes.ShapelessRecipeBuilder): builds a ShapelessRecipe and its unlock advancement for a data run.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<Ingredient> ingredients = new ArrayList<>();
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
    /**
     * Nothing in this class assigns group, so save always writes an empty group; the game's
     * builder sets it through group(String).
     */
    @Nullable private String group;

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category; this.result = result.asItem(); this.count = count;
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) { return new ShapelessRecipeBuilder(category, result, 1); }

    public ShapelessRecipeBuilder requires(TagKey<Item> tag) { return requires(Ingredient.of(tag)); }
    public ShapelessRecipeBuilder requires(ItemLike item) { return requires(item, 1); }
    public ShapelessRecipeBuilder requires(ItemLike item, int quantity) {
        for (int i = 0; i < quantity; i++) requires(Ingredient.of(item));
        return this;
    }
    public ShapelessRecipeBuilder requires(Ingredient ingredient) { return requires(ingredient, 1); }
    public ShapelessRecipeBuilder requires(Ingredient ingredient, int quantity) {
        for (int i = 0; i < quantity; i++) ingredients.add(ingredient);
        return this;
    }

    public ShapelessRecipeBuilder unlockedBy(String name, Criterion<?> criterion) { criteria.put(name, criterion); return this; }

    @Override public void save(RecipeOutput output, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        // Builds the unlock advancement as raw JSON with the same parent, criteria, any-of
        // requirement and recipe reward, where the game builds an Advancement object through
        // Advancement.Builder.
        JsonObject adv = new JsonObject();
        adv.addProperty("parent", ROOT_RECIPE_ADVANCEMENT.toString());
        JsonObject crit = new JsonObject();
        JsonObject unlocked = new JsonObject();
        unlocked.addProperty("recipe", id.toString());
        crit.add("has_the_recipe", new Criterion<>("minecraft:recipe_unlocked", unlocked).serializeToJson());
        criteria.forEach((name, c) -> crit.add(name, c.serializeToJson()));
        adv.add("criteria", crit);
        JsonArray anyOf = new JsonArray();
        for (String name : crit.keySet()) anyOf.add(name);
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        adv.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        adv.add("rewards", rewards);
        ShapelessRecipe recipe = new ShapelessRecipe(group == null ? "" : group, determineBookCategory(category), new ItemStack(result, count), List.copyOf(ingredients));
        ResourceLocation advId = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "recipes/" + category.getFolderName() + "/" + id.getPath());
        output.accept(id, recipe, new AdvancementHolder(advId, adv));
    }

    protected static CraftingBookCategory determineBookCategory(RecipeCategory category) {
        return switch (category) {
            case BUILDING_BLOCKS -> CraftingBookCategory.BUILDING;
            case TOOLS, COMBAT -> CraftingBookCategory.EQUIPMENT;
            case REDSTONE -> CraftingBookCategory.REDSTONE;
            default -> CraftingBookCategory.MISC;
        };
    }
}
