// Stand-in for Minecraft 1.21.1 (net.minecraft.world.damagesource.DamageSources): makes the common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final Holder<DamageType> PLAYER_ATTACK = Holder.direct(new DamageType("player", 0.1F));

    /**
     * The registry access is ignored and the type is fixed, not looked up.
     */
    public DamageSources(RegistryAccess registryAccess) {}

    public DamageSource playerAttack(Player player) { return new DamageSource(PLAYER_ATTACK, player); }
}
