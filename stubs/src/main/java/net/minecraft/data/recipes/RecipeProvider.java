// Stand-in for Minecraft 1.21.1 (net.minecraft.data.recipes.RecipeProvider): runs buildRecipes and writes each recipe (data/<ns>/recipe) and its advancement (data/<ns>/advancement) as JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider recipePathProvider;
    protected final PackOutput.PathProvider advancementPathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
    }

    @Override public final CompletableFuture<?> run(CachedOutput output) { return registries.thenCompose(r -> run(output, r)); }

    protected CompletableFuture<?> run(CachedOutput output, HolderLookup.Provider registries) {
        Set<ResourceLocation> seen = new HashSet<>();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        buildRecipes(new RecipeOutput() {
            @Override public void accept(ResourceLocation id, Recipe<?> recipe, @Nullable AdvancementHolder advancement) {
                if (!seen.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
                writes.add(DataProvider.saveStable(output, toJson(recipe, registries), recipePathProvider.json(id)));
                if (advancement != null) writes.add(DataProvider.saveStable(output, advancement.value(), advancementPathProvider.json(advancement.id())));
            }
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    protected abstract void buildRecipes(RecipeOutput output);

    @Override public String getName() { return "Recipes"; }

    /** JSON of a generated recipe (the game encodes through the serializer's codec; only shapeless recipes are generated here). */
    private static JsonObject toJson(Recipe<?> recipe, HolderLookup.Provider registries) {
        if (!(recipe instanceof ShapelessRecipe s)) throw new IllegalArgumentException("Cannot write recipe " + recipe);
        JsonObject o = new JsonObject();
        o.addProperty("type", "minecraft:crafting_shapeless");
        o.addProperty("category", s.category().getSerializedName());
        if (!s.getGroup().isEmpty()) o.addProperty("group", s.getGroup());
        JsonArray ingredients = new JsonArray();
        for (Ingredient ing : s.getIngredients()) {
            JsonObject entry = new JsonObject();
            for (Ingredient.Value v : ing.getValues()) {
                // Every value of one ingredient goes into the same object, so with several values
                // a later "item" or "tag" overwrites an earlier one; the game's codec writes such
                // an ingredient as a JSON array of objects.
                if (v instanceof Ingredient.TagValue t) entry.addProperty("tag", t.tag().location().toString());
                else entry.addProperty("item", BuiltInRegistries.ITEM.getKey(((Ingredient.ItemValue) v).item().getItem()).toString());
            }
            ingredients.add(entry);
        }
        o.add("ingredients", ingredients);
        ItemStack result = s.getResultItem(registries);
        JsonObject r = new JsonObject();
        r.addProperty("count", result.getCount());
        r.addProperty("id", BuiltInRegistries.ITEM.getKey(result.getItem()).toString());
        o.add("result", r);
        return o;
    }

    protected static Criterion<JsonObject> has(ItemLike item) {
        JsonObject match = new JsonObject();
        match.addProperty("items", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        return inventoryTrigger(match);
    }

    private static Criterion<JsonObject> inventoryTrigger(JsonObject itemPredicate) {
        JsonObject conditions = new JsonObject();
        JsonArray items = new JsonArray();
        items.add(itemPredicate);
        conditions.add("items", items);
        return new Criterion<>("minecraft:inventory_changed", conditions);
    }
}
