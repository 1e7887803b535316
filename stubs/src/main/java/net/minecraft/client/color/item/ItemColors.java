// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.color.item.ItemColors): tint functions per item.
package net.minecraft.client.color.item;
import java.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    private final Map<Item, ItemColor> itemColors = new IdentityHashMap<>();

    public void register(ItemColor itemColor, ItemLike... items) {
        for (ItemLike item : items) itemColors.put(item.asItem(), itemColor);
    }

    // -1: no handler
    public int getColor(ItemStack stack, int tintIndex) {
        ItemColor color = itemColors.get(stack.getItem());
        return color == null ? -1 : color.getColor(stack, tintIndex);
    }
}
