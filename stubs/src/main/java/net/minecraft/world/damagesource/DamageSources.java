// Stand-in for Minecraft 1.21.1 (net.minecraft.world.damagesource.DamageSources): makes the common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

public class DamageSources {
    private static final Holder<DamageType> GENERIC = Holder.direct(new DamageType("generic", 0.0F));
    private static final Holder<DamageType> PLAYER_ATTACK = Holder.direct(new DamageType("player", 0.1F));
    private static final Holder<DamageType> MOB_ATTACK = Holder.direct(new DamageType("mob", 0.1F));

    public DamageSources(RegistryAccess registryAccess) {}

    public DamageSource generic() { return new DamageSource(GENERIC); }
    public DamageSource playerAttack(Player player) { return new DamageSource(PLAYER_ATTACK, player); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob); }
    public DamageSource source(Holder<DamageType> type, @Nullable Entity entity) { return new DamageSource(type, entity); }
}
