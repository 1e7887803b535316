/*
 * Asks the server's recipe manager for crafting and smithing results, built from the mod's loaded
 * recipes. craft() spreads up to five stacks over a 3x3 grid and returns the assembled result, or
 * null when no recipe matches. The tests then read TentColor, FrameBlockId, TrimId and
 * TrimMaterialId from the result's custom data. Grids that must fail are checked for a null
 * result.
 */
package com.caltaro.simplytents;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The server's recipe manager finds the mod's recipes (loaded from its recipe JSON) for a crafting grid or a smithing table. */
class RecipeTest {
    static final int RED = 0xB02E26, BLUE = 0x3C44AA;

    @BeforeAll
    static void boot() { TestGame.boot(Dist.DEDICATED_SERVER); }

    /**
     * The id is parsed with its namespace, so "minecraft:" must be included.
     */
    static ItemStack item(String id) { return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id))); }

    static ItemStack tent() { return new ItemStack(ModItems.TENT.get()); }

    /** The result the crafting table offers for these stacks spread over its 3x3 grid, or null when no recipe matches. */
    static ItemStack craft(ItemStack... stacks) {
        List<ItemStack> grid = new ArrayList<>(Collections.nCopies(9, ItemStack.EMPTY));
        // Stacks go to the centre, the main diagonal and then the other corners; at most five fit,
        // and a sixth would index past the array.
        int[] slots = {0, 4, 8, 2, 6};
        for (int i = 0; i < stacks.length; i++) grid.set(slots[i], stacks[i]);
        CraftingInput input = CraftingInput.of(3, 3, grid);
        // The first crafting recipe that matches the input is assembled with the level's
        // registries; an empty match becomes null.
        return TestGame.server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, TestGame.level)
                .map(r -> r.value().assemble(input, TestGame.level.registryAccess())).orElse(null);
    }

    /**
     * This expects custom data to be present and throws if the result carries none.
     */
    static CompoundTag data(ItemStack stack) { return stack.get(DataComponents.CUSTOM_DATA).copyTag(); }

    @Test
    void craftingATentWithADyeColoursIt() {
        ItemStack out = craft(tent(), item("minecraft:red_dye"));
        assertSame(ModItems.TENT.get(), out.getItem());
        assertEquals(RED, data(out).getInt("TentColor"));
    }

    @Test
    void craftingRulesAndColours() {
        ItemStack red = item("minecraft:red_dye"), blue = item("minecraft:blue_dye"), log = item("minecraft:oak_log");
        CompoundTag dyed = data(craft(tent(), red));
        assertEquals(RED, dyed.getInt("TentColor"));
        assertFalse(dyed.contains("FrameBlockId"));
        CompoundTag framed = data(craft(tent(), log));
        assertEquals("minecraft:oak_log", framed.getString("FrameBlockId"));
        assertFalse(framed.contains("TentColor"));
        // A canvas wall with dye and planks makes a tent that is both coloured and framed in one
        // craft.
        CompoundTag both = data(craft(blue, item("minecraft:oak_planks"), new ItemStack(ModItems.CANVAS_WALL.get())));
        assertEquals(BLUE, both.getInt("TentColor"));
        assertEquals("minecraft:oak_planks", both.getString("FrameBlockId"));
        // a tent already red (and trimmed) takes the new dye's colour as it is, keeping its other data
        CompoundTag old = new CompoundTag();
        old.putInt("TentColor", RED);
        old.putString("TrimId", "coast");
        // The input stack holds two tents, yet the result is a single recoloured tent that keeps
        // TrimId.
        ItemStack redTent = tent().copyWithCount(2);
        redTent.set(DataComponents.CUSTOM_DATA, CustomData.of(old));
        ItemStack recoloured = craft(redTent, blue);
        assertEquals(1, recoloured.getCount());
        assertEquals(BLUE, data(recoloured).getInt("TentColor"));
        assertEquals("coast", data(recoloured).getString("TrimId"));
        // Each grid must match no recipe: two dyes, a dye and log with no tent, a lone tent, two
        // tents, two logs, or a stray stick.
        for (List<ItemStack> grid : List.of(List.of(tent(), red, blue), List.of(red, log), List.of(tent()),
                List.of(tent(), tent(), red), List.of(tent(), log, item("minecraft:birch_log")), List.of(tent(), red, item("minecraft:stick")))) {
            assertNull(craft(grid.toArray(ItemStack[]::new)), grid.toString());
        }
    }

    /**
     * The arguments follow the smithing table's slots: template, base, then addition.
     */
    static ItemStack smith(ItemStack template, ItemStack base, ItemStack addition) {
        SmithingRecipeInput input = new SmithingRecipeInput(template, base, addition);
        return TestGame.server.getRecipeManager().getRecipeFor(RecipeType.SMITHING, input, TestGame.level)
                .map(r -> r.value().assemble(input, TestGame.level.registryAccess())).orElse(null);
    }

    @Test
    void smithingTableTrimsATent() {
        ItemStack out = smith(item("minecraft:coast_armor_trim_smithing_template"), tent(), item("minecraft:iron_ingot"));
        assertSame(ModItems.TENT.get(), out.getItem());
        assertEquals("coast", data(out).getString("TrimId"));
        // The material id is stored without its namespace, as "iron_ingot", and the trim id is
        // just "coast".
        assertEquals("iron_ingot", data(out).getString("TrimMaterialId"));
    }

    @Test
    void smithingTakesEachVanillaTrimMaterialAndNothingElse() {
        ItemStack template = item("minecraft:flow_armor_trim_smithing_template");
        // Each of the eleven materials must give the flow trim with that material's plain id.
        for (String m : List.of("amethyst_shard", "copper_ingot", "diamond", "emerald", "gold_ingot", "iron_ingot",
                "lapis_lazuli", "nether_brick", "netherite_ingot", "quartz", "redstone")) {
            ItemStack out = smith(template, tent(), item("minecraft:" + m));
            assertEquals(Map.of("TrimId", "flow", "TrimMaterialId", m),
                    Map.of("TrimId", data(out).getString("TrimId"), "TrimMaterialId", data(out).getString("TrimMaterialId")));
        }
        // A stick as the addition, a stick as the template, or a log as the base each matches no
        // smithing recipe.
        assertNull(smith(template, tent(), item("minecraft:stick")));
        assertNull(smith(item("minecraft:stick"), tent(), item("minecraft:diamond")));
        assertNull(smith(template, item("minecraft:oak_log"), item("minecraft:diamond")));
    }
}
