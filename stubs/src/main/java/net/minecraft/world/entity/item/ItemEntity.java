// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.item.ItemEntity): a dropped stack in the world; players pick it up on touch.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final int LIFETIME = 6000;
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setYRot((float) (Math.random() * 360.0));
        setItem(stack);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { this.item = stack; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }

    /**
     * Unlike Minecraft, the item never moves, falls or merges with nearby stacks; it only counts
     * down its delay and age.
     */
    @Override public void tick() {
        super.tick();
        if (item.isEmpty()) { discard(); return; }
        if (pickupDelay > 0 && pickupDelay != Short.MAX_VALUE) pickupDelay--;
        if (!level().isClientSide && ++age >= LIFETIME) discard();
    }

    /**
     * Unlike NeoForge, no pickup event, stat or take animation is fired.
     */
    @Override public void playerTouch(Player player) {
        if (level().isClientSide || pickupDelay > 0 || item.isEmpty()) return;
        int before = item.getCount();
        player.getInventory().add(item);
        if (item.isEmpty() || item.getCount() < before) { if (item.isEmpty()) discard(); }
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putShort("Age", (short) age);
        tag.putShort("PickupDelay", (short) pickupDelay);
        if (!item.isEmpty()) tag.put("Item", item.save(registryAccess()));
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        age = tag.getShort("Age");
        if (tag.contains("PickupDelay")) pickupDelay = tag.getShort("PickupDelay");
        item = tag.contains("Item", Tag.TAG_COMPOUND) ? ItemStack.parse(registryAccess(), tag.getCompound("Item")).orElse(ItemStack.EMPTY) : ItemStack.EMPTY;
        if (item.isEmpty()) discard();
    }
}
