/*
 * Data generator that writes shapeless recipes which take a tent or canvas wall plus a dye and/or
 * a wood item and give back one of that same item. The canvas wall gets only the 16 dye recipes.
 * Each of the 15 tents gets 16 dye recipes, 4 frame recipes and 64 dye-and-frame recipes, 84 in
 * all, so a run emits 16 + 15 × 84 = 1276 recipes. buildRecipes walks the tables and hands each
 * (id, item) pair to the three builders, which share the rl helper for ids.
 */
package com.caltaro.simplytents.datagen;

import com.caltaro.simplytents.ModItems;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;

public class TentRecipeGenerator extends RecipeProvider {

    // ── name → dye item mapping ────────────────────────────────────────────────

    private static final Map<String, Item> DYE_ITEMS = new LinkedHashMap<>();
    static {
        // LinkedHashMap keeps insertion order, so recipes are generated in this fixed order on
        // every run; the keys also become the last part of recipe ids.
        DYE_ITEMS.put("white",      Items.WHITE_DYE);
        DYE_ITEMS.put("orange",     Items.ORANGE_DYE);
        DYE_ITEMS.put("magenta",    Items.MAGENTA_DYE);
        DYE_ITEMS.put("light_blue", Items.LIGHT_BLUE_DYE);
        DYE_ITEMS.put("yellow",     Items.YELLOW_DYE);
        DYE_ITEMS.put("lime",       Items.LIME_DYE);
        DYE_ITEMS.put("pink",       Items.PINK_DYE);
        DYE_ITEMS.put("gray",       Items.GRAY_DYE);
        DYE_ITEMS.put("light_gray", Items.LIGHT_GRAY_DYE);
        DYE_ITEMS.put("cyan",       Items.CYAN_DYE);
        DYE_ITEMS.put("purple",     Items.PURPLE_DYE);
        DYE_ITEMS.put("blue",       Items.BLUE_DYE);
        DYE_ITEMS.put("brown",      Items.BROWN_DYE);
        DYE_ITEMS.put("green",      Items.GREEN_DYE);
        DYE_ITEMS.put("red",        Items.RED_DYE);
        DYE_ITEMS.put("black",      Items.BLACK_DYE);
    }

    // ── name → wood tag mapping (used for frame-swap recipes) ──────────────────

    private static final Map<String, TagKey<Item>> WOOD_TAGS = new LinkedHashMap<>();
    static {
        // Frame ingredients are tags, so any item in the tag, such as any log, satisfies the
        // recipe; the key names the recipe, not the item.
        WOOD_TAGS.put("log",               ItemTags.LOGS);
        WOOD_TAGS.put("stripped_log",      Tags.Items.STRIPPED_LOGS);
        WOOD_TAGS.put("planks",            ItemTags.PLANKS);
        WOOD_TAGS.put("bamboo_block",      ItemTags.BAMBOO_BLOCKS);
    }

    // ── tent registry entries ──────────────────────────────────────────────────

    private record TentEntry(String id, Item item) {}

    /**
     * The ModItems holders are resolved with get() when this class is first loaded, not when
     * buildRecipes runs.
     */
    private static final TentEntry[] TENT_ENTRIES = {
            new TentEntry("tent",                ModItems.TENT.get()),
            new TentEntry("wall_tent",           ModItems.WALL_TENT.get()),
            new TentEntry("roof_tent",           ModItems.ROOF_TENT.get()),
            new TentEntry("zip_tent",            ModItems.ZIP_TENT.get()),
            new TentEntry("duo_tent",            ModItems.DUO_TENT.get()),
            new TentEntry("large_tent",          ModItems.LARGE_TENT.get()),
            new TentEntry("duo_wall_tent",       ModItems.DUO_WALL_TENT.get()),
            new TentEntry("large_wall_tent",     ModItems.LARGE_WALL_TENT.get()),
            new TentEntry("duo_roof_tent",       ModItems.DUO_ROOF_TENT.get()),
            new TentEntry("large_roof_tent",     ModItems.LARGE_ROOF_TENT.get()),
            new TentEntry("duo_zip_tent",        ModItems.DUO_ZIP_TENT.get()),
            new TentEntry("large_zip_tent",      ModItems.LARGE_ZIP_TENT.get()),
            new TentEntry("tipi_tent",           ModItems.TIPI_TENT.get()),
            new TentEntry("yurt_tent",           ModItems.YURT_TENT.get()),
            new TentEntry("small_tipi_tent",     ModItems.SMALL_TIPI_TENT.get()),
    };

    public TentRecipeGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // The lookup future is handed to RecipeProvider unchanged.
        super(output, lookupProvider);
    }

    @Override
    protected void buildRecipes(RecipeOutput output) {

        // ── canvas wall: dye recipes only ────────────────────────────────────
        buildDyeRecipes(output, "canvas_wall", ModItems.CANVAS_WALL.get(), /*includeSuffix=*/ false);

        // ── tents: 16 dye permutations + 4 frame permutations + 64 dye+frame ──
        for (TentEntry entry : TENT_ENTRIES) {
            // Order within one tent doesn't matter for output because each builder uses its own id
            // prefix, so no two recipes share an id.
            buildDyeRecipes(output, entry.id(), entry.item(), /*includeSuffix=*/ true);
            buildFrameRecipes(output, entry.id(), entry.item());
            buildDyeAndFrameRecipes(output, entry.id(), entry.item());
        }
    }

    // ── dye permutations ──────────────────────────────────────────────────────

    private void buildDyeRecipes(RecipeOutput output, String tentId, Item tentItem, boolean includeSuffix) {
        // One recipe per dye: ingredients are the item plus the dye, and the result is one of the
        // same item.
        for (Map.Entry<String, Item> entry : DYE_ITEMS.entrySet()) {
            String dyeName = entry.getKey();
            Item dyeItem = entry.getValue();

            // For tentId "tent" and dye "red" this gives "tent/dye_tent_red", which rl turns into
            // simplytents:tent/dye_tent_red.
            String recipeId = tentId + "/dye_" + tentId + "_" + dyeName;

            // The has_tent criterion unlocks the recipe in the recipe book once the player holds
            // the item itself.
            ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, tentItem)
                    .requires(tentItem)
                    .requires(dyeItem)
                    .unlockedBy("has_tent", has(tentItem))
                    .save(output, rl(recipeId));
        }
    }

    // ── frame swap permutations ───────────────────────────────────────────────

    private void buildFrameRecipes(RecipeOutput output, String tentId, Item tentItem) {
        // Four entries in WOOD_TAGS give four frame recipes per tent.
        for (Map.Entry<String, TagKey<Item>> entry : WOOD_TAGS.entrySet()) {
            String woodName = entry.getKey();
            TagKey<Item> woodTag = entry.getValue();

            // For "wall_tent" and "planks" this gives "wall_tent/frame_wall_tent_planks".
            String recipeId = tentId + "/frame_" + tentId + "_" + woodName;

            ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, tentItem)
                    .requires(tentItem)
                    .requires(woodTag)
                    .unlockedBy("has_tent", has(tentItem))
                    .save(output, rl(recipeId));
        }
    }

    // ── combined dye + frame permutations ─────────────────────────────────────
    // 16 dyes × 4 wood types = 64 extra recipes per tent

    private void buildDyeAndFrameRecipes(RecipeOutput output, String tentId, Item tentItem) {
        // Nested loops pair each of the 16 dyes with each of the 4 wood tags, so every tent gets
        // 64 three-ingredient recipes.
        for (Map.Entry<String, Item> dye : DYE_ITEMS.entrySet()) {
            for (Map.Entry<String, TagKey<Item>> wood : WOOD_TAGS.entrySet()) {
                // Dye key comes before wood key: "tent", "light_blue", "stripped_log" gives
                // "tent/dye_and_frame_tent_light_blue_stripped_log".
                String recipeId = tentId + "/dye_and_frame_" + tentId + "_" + dye.getKey() + "_" + wood.getKey();

                ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, tentItem)
                        .requires(tentItem)
                        .requires(dye.getValue())
                        .requires(wood.getValue())
                        .unlockedBy("has_tent", has(tentItem))
                        .save(output, rl(recipeId));
            }
        }
    }

    /**
     * Namespace is fixed to simplytents; the slash in the path groups each item's recipes under a
     * folder named after the item id.
     */
    private static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath("simplytents", path);
    }
}
