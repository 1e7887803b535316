// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.decoration.ArmorStand): a decoration holding hand/armour items, with its display flags saved.
package net.minecraft.world.entity.decoration;

import java.util.Arrays;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    private final List<ItemStack> handItems = Arrays.asList(ItemStack.EMPTY, ItemStack.EMPTY);
    private final List<ItemStack> armorItems = Arrays.asList(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY);
    private boolean small, showArms, noBasePlate, marker;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot.getType()) {
            case HAND -> handItems.get(slot.getIndex());
            case HUMANOID_ARMOR -> armorItems.get(slot.getIndex());
            default -> ItemStack.EMPTY;
        };
    }

    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot.getType()) {
            case HAND -> handItems.set(slot.getIndex(), stack);
            case HUMANOID_ARMOR -> armorItems.set(slot.getIndex(), stack);
            default -> {}
        }
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("HandItems", saveItems(handItems, registryAccess()));
        tag.put("ArmorItems", saveItems(armorItems, registryAccess()));
        tag.putBoolean("Small", small);
        tag.putBoolean("ShowArms", showArms);
        tag.putBoolean("NoBasePlate", noBasePlate);
        if (marker) tag.putBoolean("Marker", true);
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("HandItems", 9)) loadItems(tag.getList("HandItems", 10), handItems, registryAccess());
        if (tag.contains("ArmorItems", 9)) loadItems(tag.getList("ArmorItems", 10), armorItems, registryAccess());
        small = tag.getBoolean("Small");
        showArms = tag.getBoolean("ShowArms");
        noBasePlate = tag.getBoolean("NoBasePlate");
        marker = tag.getBoolean("Marker");
    }
}
