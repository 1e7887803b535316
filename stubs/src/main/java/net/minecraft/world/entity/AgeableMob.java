// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.AgeableMob): a mob with a baby/adult age.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    @Override public void aiStep() {
        super.aiStep();
        // Ages on the client and when dead too, while Minecraft ages only living mobs on the
        // server.
        if (age < 0) age++; else if (age > 0) age--;
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); tag.putInt("Age", age); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); age = tag.getInt("Age"); }
}
