// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.decoration.ItemFrame): a hanging frame showing one item; saves Item, ItemRotation and Facing.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends HangingEntity {
    private ItemStack item = ItemStack.EMPTY;
    private int rotation;
    private boolean fixed;

    public ItemFrame(EntityType<? extends ItemFrame> type, Level level) { super(type, level); }

    @Override public void setDirection(Direction direction) { super.setDirection(direction); }

    /**
     * Unlike Minecraft, ItemDropChance and Invisible are neither written nor read here.
     */
    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (!item.isEmpty()) {
            tag.put("Item", item.save(registryAccess()));
            tag.putByte("ItemRotation", (byte) rotation);
        }
        tag.putByte("Facing", (byte) direction.get3DDataValue());
        tag.putBoolean("Fixed", fixed);
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        item = tag.contains("Item", Tag.TAG_COMPOUND) ? ItemStack.parse(registryAccess(), tag.getCompound("Item")).orElse(ItemStack.EMPTY) : ItemStack.EMPTY;
        rotation = tag.getByte("ItemRotation");
        setDirection(Direction.from3DDataValue(tag.getByte("Facing")));
        fixed = tag.getBoolean("Fixed");
    }
}
