// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.component.CustomData): an immutable CompoundTag held as a data component.
package net.minecraft.world.item.component;

import java.util.function.Consumer;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class CustomData {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());

    private final CompoundTag tag;

    private CustomData(CompoundTag tag) { this.tag = tag; }

    public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }

    public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> updater) {
        CustomData updated = stack.getOrDefault(type, EMPTY).update(updater);
        if (updated.tag.isEmpty()) stack.remove(type);
        else stack.set(type, updated);
    }

    public CustomData update(Consumer<CompoundTag> updater) {
        CompoundTag copy = tag.copy();
        updater.accept(copy);
        return new CustomData(copy);
    }

    public boolean loadInto(BlockEntity be, HolderLookup.Provider registries) {
        CompoundTag current = be.saveCustomOnly(registries);
        CompoundTag before = current.copy();
        current.merge(tag);
        if (current.equals(before)) return false;
        try {
            be.loadCustomOnly(current, registries);
            be.setChanged();
            return true;
        } catch (Exception e) {
            // The game logs this failure and also catches an exception from this restore; here
            // nothing is logged and a failing restore throws.
            be.loadCustomOnly(before, registries);
            return false;
        }
    }

    public boolean isEmpty() { return tag.isEmpty(); }
    public CompoundTag copyTag() { return tag.copy(); }

    @Override public boolean equals(Object o) { return o == this || (o instanceof CustomData d && tag.equals(d.tag)); }
    @Override public int hashCode() { return tag.hashCode(); }
    @Override public String toString() { return tag.toString(); }
}
