// Stand-in for Minecraft 1.21.1 / NeoForge (net.minecraft.world.entity.Mob): a mob with a target; setTarget posts LivingChangeTargetEvent and honours cancel/new target.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    private final Equipment equipment = new Equipment();
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    @Nullable public LivingEntity getTarget() { return target; }

    public void setTarget(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(
                new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET));
        if (!event.isCanceled()) this.target = event.getNewAboutToBeSetTarget();
    }

    public boolean canAttack(LivingEntity target) { return target.isAlive() && !target.isSpectator(); }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.get(slot); }

    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.set(slot, stack); }

    /**
     * Besides equipment, only persistence is saved, while Minecraft also stores loot pickup, drop
     * chances, leash and NoAI.
     */
    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        equipment.save(tag, registryAccess());
        tag.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        equipment.load(tag, registryAccess());
        persistenceRequired = tag.getBoolean("PersistenceRequired");
    }
}
