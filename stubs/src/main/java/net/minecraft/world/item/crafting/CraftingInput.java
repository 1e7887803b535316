// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.crafting.CraftingInput): a crafting grid trimmed to its used area.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput {
    public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());

    private final int width;
    private final int height;
    private final List<ItemStack> items;
    private final int ingredientCount;

    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.width = width; this.height = height; this.items = items;
        int n = 0;
        for (ItemStack s : items) if (!s.isEmpty()) n++;
        this.ingredientCount = n;
    }

    /** Builds the input from a width x height grid, cropped to the smallest rectangle holding every non-empty stack. */
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        int minX = width, maxX = -1, minY = height, maxY = -1;
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) {
            if (!items.get(x + y * width).isEmpty()) { minX = Math.min(minX, x); maxX = Math.max(maxX, x); minY = Math.min(minY, y); maxY = Math.max(maxY, y); }
        }
        if (maxX < 0) return EMPTY;
        int w = maxX - minX + 1, h = maxY - minY + 1;
        List<ItemStack> cropped = new ArrayList<>(w * h);
        for (int y = minY; y <= maxY; y++) for (int x = minX; x <= maxX; x++) cropped.add(items.get(x + y * width));
        return new CraftingInput(w, h, cropped);
    }

    @Override public ItemStack getItem(int index) { return items.get(index); }
    public ItemStack getItem(int row, int column) { return items.get(row + column * width); }
    @Override public int size() { return items.size(); }
    @Override public boolean isEmpty() { return ingredientCount == 0; }
    public int ingredientCount() { return ingredientCount; }
    public List<ItemStack> items() { return items; }
    public int width() { return width; }
    public int height() { return height; }
}
