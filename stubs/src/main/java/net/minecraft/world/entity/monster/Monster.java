// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.monster.Monster): a hostile mob; a tiny target AI (nearest player in 16 blocks, retaliate on hurt) goes through Mob.setTarget.
package net.minecraft.world.entity.monster;

import java.util.Comparator;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected static final double FOLLOW_RANGE = 16.0;

    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    @Override public boolean canAttack(LivingEntity target) {
        return super.canAttack(target) && !(target instanceof Player p && (p.isCreative() || p.isSpectator()));
    }

    /** Every 10 ticks: drop a target that is gone or out of range, else acquire the nearest attackable player. */
    @Override public void aiStep() {
        super.aiStep();
        if (level().isClientSide || tickCount % 10 != 0) return;
        LivingEntity target = getTarget();
        if (target != null && (!canAttack(target) || distanceToSqr(target) > FOLLOW_RANGE * FOLLOW_RANGE * 4)) { setTarget(null); target = getTarget(); }
        if (target == null) {
            level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(FOLLOW_RANGE), p -> canAttack(p) && distanceToSqr(p) <= FOLLOW_RANGE * FOLLOW_RANGE)
                    .stream().min(Comparator.comparingDouble(this::distanceToSqr)).ifPresent(this::setTarget);
        }
    }

    @Override public boolean hurt(DamageSource source, float amount) {
        boolean hurt = super.hurt(source, amount);
        if (hurt && isAlive() && source.getEntity() instanceof LivingEntity attacker && canAttack(attacker)) setTarget(attacker);
        return hurt;
    }
}
