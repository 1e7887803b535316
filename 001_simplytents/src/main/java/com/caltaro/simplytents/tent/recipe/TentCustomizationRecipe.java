/*
 * Implements a shapeless crafting recipe that turns one tent plus a dye and/or a log or plank into
 * a tent carrying TentColor and FrameBlockId tag entries. matches() accepts a grid only with
 * exactly one tent, at most one dye and at most one wood item, and at least one modifier.
 * assemble() then rescans the grid and builds the result from the tent stack, keeping its existing
 * tag. The Container-typed overrides cast and delegate to these two, and the Serializer rebuilds
 * the stateless recipe without reading any data.
 */
package com.caltaro.simplytents.tent.recipe;

import com.google.gson.JsonObject;
import com.caltaro.simplytents.ModRecipes;
import com.caltaro.simplytents.tent.block.TentBlockItem;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Shapeless crafting recipe to customize tents.
 *
 * <p>Supported combinations (one tent + optional extras in same craft):
 * <ul>
 *   <li>tent + dye → change tent color</li>
 *   <li>tent + wood item (log or plank) → change frame wood</li>
 * </ul>
 */
public class TentCustomizationRecipe extends CustomRecipe {

    /** Maps vanilla DyeColor to a 24-bit hex color. */
    private static final Map<DyeColor, Integer> DYE_COLORS = new EnumMap<>(DyeColor.class);

    static {
        // assemble() looks up the dye's DyeColor in this table; a color without an entry is
        // skipped by its null check and leaves TentColor unwritten.
        DYE_COLORS.put(DyeColor.WHITE,      0xF9FFFE);
        DYE_COLORS.put(DyeColor.ORANGE,     0xF9801D);
        DYE_COLORS.put(DyeColor.MAGENTA,    0xC74EBD);
        DYE_COLORS.put(DyeColor.LIGHT_BLUE, 0x3AB3DA);
        DYE_COLORS.put(DyeColor.YELLOW,     0xFED83D);
        DYE_COLORS.put(DyeColor.LIME,       0x80C71F);
        DYE_COLORS.put(DyeColor.PINK,       0xF38BAA);
        DYE_COLORS.put(DyeColor.GRAY,       0x474F52);
        DYE_COLORS.put(DyeColor.LIGHT_GRAY, 0x9D9D97);
        DYE_COLORS.put(DyeColor.CYAN,       0x169C9C);
        DYE_COLORS.put(DyeColor.PURPLE,     0x8932B8);
        DYE_COLORS.put(DyeColor.BLUE,       0x3C44AA);
        DYE_COLORS.put(DyeColor.BROWN,      0x835432);
        DYE_COLORS.put(DyeColor.GREEN,      0x5E7C16);
        DYE_COLORS.put(DyeColor.RED,        0xB02E26);
        DYE_COLORS.put(DyeColor.BLACK,      0x1D1D21);
    }

    public TentCustomizationRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Makes one pass over all slots and rejects as soon as it sees a second tent, a second dye, a
     * second wood item or any other item. For example, tent + red dye + oak planks matches, while
     * tent alone, tent + two dyes or tent + stick do not.
     */
    public boolean matches(CraftingContainer inv, Level level) {
        boolean foundTent = false;
        boolean foundDye = false;
        boolean foundWood = false;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;

            if (stack.m_41720_() instanceof TentBlockItem) {
                if (foundTent) return false; // only one tent allowed
                foundTent = true;
            } else if (stack.m_41720_() instanceof DyeItem) {
                if (foundDye) return false;  // only one dye allowed
                foundDye = true;
            } else if (isWoodItem(stack)) {
                if (foundWood) return false; // only one wood item allowed
                foundWood = true;
            } else {
                return false; // unexpected item
            }
        }

        // Need exactly one tent and at least one customization modifier
        return foundTent && (foundDye || foundWood);
    }

    /**
     * Depends on matches() having passed: it keeps the last stack of each kind and ignores
     * anything else. With a valid grid each variable holds the single stack found, and a missing
     * modifier stays at its initial ItemStack.f_41583_ value.
     */
    public ItemStack assemble(CraftingContainer inv, RegistryAccess registries) {
        ItemStack tent = ItemStack.f_41583_;
        ItemStack dye  = ItemStack.f_41583_;
        ItemStack wood = ItemStack.f_41583_;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;

            if (stack.m_41720_() instanceof TentBlockItem) {
                tent = stack;
            } else if (stack.m_41720_() instanceof DyeItem) {
                dye = stack;
            } else if (isWoodItem(stack)) {
                wood = stack;
            }
        }

        ItemStack result = tent.m_255036_(1);

        // When the tent already has a tag, its contents are the starting point, so keys not
        // written below survive; e.g. a tent with FrameBlockId crafted with only a dye keeps its
        // frame.
        CompoundTag tag = result.m_41782_()
                ? result.m_41783_().m_6426_()
                : new CompoundTag();

        // Apply dye color if present
        if (!dye.m_41619_()) {
            DyeColor dyeColor = ((DyeItem) dye.m_41720_()).m_41089_();
            Integer color = DYE_COLORS.get(dyeColor);
            if (color != null) {
                tag.m_128405_("TentColor", color);
            }
        }

        // Apply frame wood if present
        if (!wood.m_41619_()) {
            // Stores the wood item's full registry id, e.g. minecraft:oak_log, so FrameBlockId
            // holds the id of the exact log or plank item used.
            var woodKey = ForgeRegistries.ITEMS.getKey(wood.m_41720_());
            if (woodKey != null) {
                tag.m_128359_("FrameBlockId", woodKey.toString());
            }
        }

        if (!tag.m_128456_()) {
            result.m_41751_(tag);
        }
        return result;
    }

    /** Returns true if the stack is in either the LOGS or PLANKS item tag. */
    private static boolean isWoodItem(ItemStack stack) {
        return stack.m_204117_(ItemTags.f_13182_)   // LOGS
                || stack.m_204117_(ItemTags.f_13168_); // PLANKS
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Accepts only grids with at least two slots, the minimum matches() needs for one tent
        // plus one modifier; a 1x1 grid gives 1 and fails, a 2x2 grid gives 4.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.TENT_CUSTOMIZATION.get();
    }

    // Container-typed overrides delegating to the crafting-container variants

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The cast requires a CraftingContainer; any other Container type throws
        // ClassCastException here.
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }

    public static class Serializer implements RecipeSerializer<TentCustomizationRecipe> {

        @Override
        public TentCustomizationRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // The JSON body is ignored, so instances differ only by their id.
            return new TentCustomizationRecipe(id, CraftingBookCategory.MISC);
        }

        @Override
        public TentCustomizationRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Nothing is read from the buffer, which matches the empty write in m_6178_, so both
            // sides stay aligned.
            return new TentCustomizationRecipe(id, CraftingBookCategory.MISC);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, TentCustomizationRecipe recipe) {
            // No extra payload data to sync for shapeless customization recipes.
        }
    }
}
