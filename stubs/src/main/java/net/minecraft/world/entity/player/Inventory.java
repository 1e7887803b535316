// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.player.Inventory): 36 main slots (9 hotbar), 4 armour, 1 offhand; add/merge, NBT, per-tick inventoryTick.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
    public static final int INVENTORY_SIZE = 36;
    private static final int SELECTION_SIZE = 9;
    public static final int SLOT_OFFHAND = 40;
    public static final int NOT_FOUND_INDEX = -1;

    /** Fixed-size lists (the real fields are NonNullLists). */
    public final List<ItemStack> items = emptyList(INVENTORY_SIZE);
    public final List<ItemStack> armor = emptyList(4);
    public final List<ItemStack> offhand = emptyList(1);
    private final List<List<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player player;
    private int timesChanged;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> emptyList(int size) {
        ItemStack[] arr = new ItemStack[size];
        Arrays.fill(arr, ItemStack.EMPTY);
        return Arrays.asList(arr);
    }

    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < SELECTION_SIZE; }

    public ItemStack getSelected() { return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY; }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return NOT_FOUND_INDEX;
    }

    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getItem(selected), stack)) return selected;
        if (hasRemainingSpaceForItem(getItem(SLOT_OFFHAND), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < items.size(); i++) if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        return NOT_FOUND_INDEX;
    }

    private boolean hasRemainingSpaceForItem(ItemStack dest, ItemStack stack) {
        return !dest.isEmpty() && ItemStack.isSameItemSameComponents(dest, stack) && dest.isStackable()
                && dest.getCount() < getMaxStackSize(dest);
    }

    public boolean add(ItemStack stack) { return add(NOT_FOUND_INDEX, stack); }

    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (slot == NOT_FOUND_INDEX) {
            while (!stack.isEmpty()) {
                int target = getSlotWithRemainingSpace(stack);
                if (target == NOT_FOUND_INDEX) target = getFreeSlot();
                if (target == NOT_FOUND_INDEX) break;
                ItemStack dest = getItem(target);
                if (dest.isEmpty()) { setItem(target, stack.split(getMaxStackSize(stack))); continue; }
                int move = Math.min(stack.getCount(), getMaxStackSize(dest) - dest.getCount());
                dest.grow(move);
                stack.shrink(move);
            }
            // Unlike Minecraft, which returns true once any part is taken, this returns true only
            // when the whole stack fit, and with infinite materials a leftover is cleared even
            // after a partial fit.
            if (!stack.isEmpty() && player.hasInfiniteMaterials()) { stack.setCount(0); return true; }
            setChanged();
            return stack.isEmpty();
        }
        // With an explicit slot only an empty slot takes the stack; Minecraft would also top up a
        // matching stack there.
        if (getItem(slot).isEmpty()) { setItem(slot, stack.copyAndClear()); return true; }
        return false;
    }

    /** Puts a stack back into the inventory; what does not fit is dropped at the player. */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) player.drop(stack, false);
    }

    private int[] locate(int slot) {
        int i = slot;
        for (int c = 0; c < compartments.size(); c++) {
            if (i < compartments.get(c).size()) return new int[]{c, i};
            i -= compartments.get(c).size();
        }
        return null;
    }

    @Override public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }

    @Override public ItemStack getItem(int slot) {
        int[] at = slot < 0 ? null : locate(slot);
        return at == null ? ItemStack.EMPTY : compartments.get(at[0]).get(at[1]);
    }

    @Override public void setItem(int slot, ItemStack stack) {
        int[] at = slot < 0 ? null : locate(slot);
        if (at != null) compartments.get(at[0]).set(at[1], stack);
    }

    /**
     * The selected flag goes only to main slots here; Minecraft passes it to any slot in any
     * compartment whose index equals selected.
     */
    public void tick() {
        for (List<ItemStack> list : compartments)
            for (int i = 0; i < list.size(); i++)
                if (!list.get(i).isEmpty()) list.get(i).inventoryTick(player.level(), player, i, list == items && i == selected);
    }

    @Override public void setChanged() { timesChanged++; }
    @Override public void clearContent() { for (List<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.EMPTY); }
    @Override public Component getName() { return Component.translatable("container.inventory"); }

    public ListTag save(ListTag list) {
        HolderLookup.Provider registries = player.registryAccess();
        saveCompartment(list, items, 0, registries);
        saveCompartment(list, armor, 100, registries);
        saveCompartment(list, offhand, 150, registries);
        return list;
    }

    private static void saveCompartment(ListTag list, List<ItemStack> compartment, int base, HolderLookup.Provider registries) {
        for (int i = 0; i < compartment.size(); i++) {
            if (compartment.get(i).isEmpty()) continue;
            CompoundTag t = new CompoundTag();
            t.putByte("Slot", (byte) (base + i));
            list.add(compartment.get(i).save(registries, t));
        }
    }

    public void load(ListTag list) {
        clearContent();
        HolderLookup.Provider registries = player.registryAccess();
        for (int n = 0; n < list.size(); n++) {
            CompoundTag t = list.getCompound(n);
            int slot = t.getByte("Slot") & 255;
            ItemStack stack = ItemStack.parse(registries, t).orElse(ItemStack.EMPTY);
            if (slot < items.size()) items.set(slot, stack);
            else if (slot >= 100 && slot < 100 + armor.size()) armor.set(slot - 100, stack);
            else if (slot >= 150 && slot < 150 + offhand.size()) offhand.set(slot - 150, stack);
        }
    }
}
