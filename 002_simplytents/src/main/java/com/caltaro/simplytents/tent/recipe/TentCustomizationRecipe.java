/*
 * Defines a shapeless crafting recipe that dyes a tent item, sets its frame wood, or does both.
 * matches accepts a grid holding exactly one tent, at most one dye and at most one log or plank,
 * with at least one of those two modifiers and no other items. assemble then scans the same grid
 * again and copies the tent as a single item. It writes the dye's mapped color and the wood's
 * registry id into the copy's custom data, keeping any keys already stored there.
 */
package com.caltaro.simplytents.tent.recipe;

import com.caltaro.simplytents.ModRecipes;
import com.caltaro.simplytents.tent.block.TentBlockItem;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class TentCustomizationRecipe extends CustomRecipe {

    /**
     * Maps each dye color to the int that assemble writes under "TentColor". A color with no entry
     * here leaves the color key unset.
     */
    private static final Map<DyeColor, Integer> DYE_COLORS = new EnumMap<>(DyeColor.class);

    static {
        DYE_COLORS.put(DyeColor.WHITE, 0xF9FFFE);
        DYE_COLORS.put(DyeColor.ORANGE, 0xF9801D);
        DYE_COLORS.put(DyeColor.MAGENTA, 0xC74EBD);
        DYE_COLORS.put(DyeColor.LIGHT_BLUE, 0x3AB3DA);
        DYE_COLORS.put(DyeColor.YELLOW, 0xFED83D);
        DYE_COLORS.put(DyeColor.LIME, 0x80C71F);
        DYE_COLORS.put(DyeColor.PINK, 0xF38BAA);
        DYE_COLORS.put(DyeColor.GRAY, 0x474F52);
        DYE_COLORS.put(DyeColor.LIGHT_GRAY, 0x9D9D97);
        DYE_COLORS.put(DyeColor.CYAN, 0x169C9C);
        DYE_COLORS.put(DyeColor.PURPLE, 0x8932B8);
        DYE_COLORS.put(DyeColor.BLUE, 0x3C44AA);
        DYE_COLORS.put(DyeColor.BROWN, 0x835432);
        DYE_COLORS.put(DyeColor.GREEN, 0x5E7C16);
        DYE_COLORS.put(DyeColor.RED, 0xB02E26);
        DYE_COLORS.put(DyeColor.BLACK, 0x1D1D21);
    }

    public TentCustomizationRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        boolean foundTent = false;
        boolean foundDye = false;
        boolean foundWood = false;
        // Every non-empty slot must be a tent, a dye or a wood item. A second item of any kind, or
        // any other item, rejects the grid at once. For example, tent + dye + oak planks passes,
        // tent + two dyes fails at the second dye, and a tent alone fails at the final check.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            if (stack.getItem() instanceof TentBlockItem) {
                if (foundTent) return false;
                foundTent = true;
            } else if (stack.getItem() instanceof DyeItem) {
                if (foundDye) return false;
                foundDye = true;
            } else if (isWoodItem(stack)) {
                if (foundWood) return false;
                foundWood = true;
            } else {
                return false;
            }
        }
        return foundTent && (foundDye || foundWood);
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack tent = ItemStack.EMPTY;
        ItemStack dye = ItemStack.EMPTY;
        ItemStack wood = ItemStack.EMPTY;

        // Uses the same classification as matches. Since matches allows at most one of each kind,
        // each variable is assigned at most once.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            if (stack.getItem() instanceof TentBlockItem) {
                tent = stack;
            } else if (stack.getItem() instanceof DyeItem) {
                dye = stack;
            } else if (isWoodItem(stack)) {
                wood = stack;
            }
        }

        // Exactly one tent comes out, whatever the count of the input stack.
        ItemStack result = tent.copyWithCount(1);
        // Starts from a copy of the existing custom data, so earlier keys such as the trim keys
        // survive. Only the two keys below are overwritten.
        CompoundTag tag = result.has(DataComponents.CUSTOM_DATA)
                ? result.get(DataComponents.CUSTOM_DATA).copyTag()
                : new CompoundTag();

        if (!dye.isEmpty()) {
            DyeColor dyeColor = ((DyeItem) dye.getItem()).getDyeColor();
            Integer color = DYE_COLORS.get(dyeColor);
            if (color != null) {
                tag.putInt("TentColor", color);
            }
        }

        if (!wood.isEmpty()) {
            // Stores the full namespaced id, such as "minecraft:oak_log".
            String woodId = BuiltInRegistries.ITEM.getKey(wood.getItem()).toString();
            tag.putString("FrameBlockId", woodId);
        }

        // Avoids attaching an empty custom-data component when nothing was written.
        if (!tag.isEmpty()) {
            result.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }

        return result;
    }

    private static boolean isWoodItem(ItemStack stack) {
        // An item in either the logs tag or the planks tag counts as frame wood.
        return stack.is(ItemTags.LOGS) || stack.is(ItemTags.PLANKS);
    }

    public boolean canCraftInDimensions(int width, int height) {
        // A tent plus one modifier needs two slots. A 1x1 grid gives 1 and is refused, while 2x1
        // gives 2 and is allowed.
        return width * height >= 2;
    }

    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.TENT_CUSTOMIZATION.get();
    }
}
