// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent): posted by Mob.setTarget; cancel keeps the old target.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;
import org.jetbrains.annotations.Nullable;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    private final ILivingTargetType targetType;
    @Nullable private final LivingEntity originalTarget;
    @Nullable private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity livingEntity, @Nullable LivingEntity originalTarget, ILivingTargetType targetType) {
        super(livingEntity);
        this.originalTarget = originalTarget;
        this.newTarget = originalTarget;
        this.targetType = targetType;
    }

    @Nullable public LivingEntity getNewAboutToBeSetTarget() { return newTarget; }

    public void setNewAboutToBeSetTarget(@Nullable LivingEntity newTarget) { this.newTarget = newTarget; }

    public ILivingTargetType getTargetType() { return targetType; }

    @Nullable public LivingEntity getOriginalAboutToBeSetTarget() { return originalTarget; }

    public interface ILivingTargetType {}

    public enum LivingTargetType implements ILivingTargetType {
        /** Mob.setTarget. */
        MOB_TARGET,
        /** Brain memory of an attack target. */
        BEHAVIOR_TARGET
    }
}
