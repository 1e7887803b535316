// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.decoration.ArmorStand): a decoration holding hand/armour items, with its display flags saved.
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    private final Equipment equipment = new Equipment();
    private boolean small, showArms, noBasePlate, marker;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.get(slot); }

    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.set(slot, stack); }

    /**
     * Unlike Minecraft, invisibility, disabled slots and the pose are not saved or read.
     */
    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        equipment.save(tag, registryAccess());
        tag.putBoolean("Small", small);
        tag.putBoolean("ShowArms", showArms);
        tag.putBoolean("NoBasePlate", noBasePlate);
        if (marker) tag.putBoolean("Marker", true);
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        equipment.load(tag, registryAccess());
        small = tag.getBoolean("Small");
        showArms = tag.getBoolean("ShowArms");
        noBasePlate = tag.getBoolean("NoBasePlate");
        marker = tag.getBoolean("Marker");
    }
}
