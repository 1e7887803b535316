// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.crafting.CraftingInput): a crafting grid trimmed to its used area.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput {
    private final List<ItemStack> items;
    private final int ingredientCount;

    private CraftingInput(List<ItemStack> items) { this.items = items; this.ingredientCount = (int) items.stream().filter(s -> !s.isEmpty()).count(); }

    /** A width x height grid (row by row), trimmed to the rows and columns that hold items. */
    public static CraftingInput of(int width, int height, List<ItemStack> grid) {
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int i = 0; i < width * height; i++) {
            if (grid.get(i).isEmpty()) continue;
            minX = Math.min(minX, i % width); maxX = Math.max(maxX, i % width);
            minY = Math.min(minY, i / width); maxY = Math.max(maxY, i / width);
        }
        List<ItemStack> items = new ArrayList<>();
        for (int y = minY; y <= maxY; y++) for (int x = minX; x <= maxX; x++) items.add(grid.get(y * width + x));
        return new CraftingInput(items);
    }

    @Override public ItemStack getItem(int index) { return items.get(index); }
    @Override public int size() { return items.size(); }
    public int ingredientCount() { return ingredientCount; }
    public List<ItemStack> items() { return items; }
}
