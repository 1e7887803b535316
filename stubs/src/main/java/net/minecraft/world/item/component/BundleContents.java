// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.component.BundleContents): a bundle's items (the bundle item's data component); Mutable.tryInsert (a stack clicked onto a bundle) takes only items that may go inside container items, up to 64 weight.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.world.item.ItemStack;

public final class BundleContents {
    public static final BundleContents EMPTY = new BundleContents(List.of());
    public static final Codec<BundleContents> CODEC = ItemStack.CODEC.listOf().xmap(BundleContents::new, c -> c.items);
    final List<ItemStack> items;

    public BundleContents(List<ItemStack> items) { this.items = items; }

    @Override public String toString() { return "BundleContents" + items; }
    @Override public int hashCode() { return items.size(); }
    @Override public boolean equals(Object o) {
        return o instanceof BundleContents b && items.size() == b.items.size() && IntStream.range(0, items.size()).allMatch(i ->
                ItemStack.isSameItemSameComponents(items.get(i), b.items.get(i)) && items.get(i).getCount() == b.items.get(i).getCount());
    }

    public static class Mutable {
        private final List<ItemStack> items;
        private int weight; // in 64ths of a full bundle

        public Mutable(BundleContents contents) {
            items = new ArrayList<>(contents.items);
            for (ItemStack s : items) weight += 64 / s.getMaxStackSize() * s.getCount();
        }

        /** Moves as much of the stack in as fits; returns how many went in. */
        public int tryInsert(ItemStack stack) {
            if (stack.isEmpty() || !stack.getItem().canFitInsideContainerItems()) return 0;
            int each = 64 / stack.getMaxStackSize(), n = Math.min(stack.getCount(), (64 - weight) / each);
            if (n == 0) return 0;
            weight += each * n;
            items.add(0, stack.split(n));
            return n;
        }

        public BundleContents toImmutable() { return new BundleContents(List.copyOf(items)); }
    }
}
