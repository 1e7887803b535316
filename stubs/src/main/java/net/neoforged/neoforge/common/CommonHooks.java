// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.common.CommonHooks): NeoForge's hooks in common game logic (block break, target change).
package net.neoforged.neoforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.jetbrains.annotations.Nullable;

public class CommonHooks {
    /** Posts BreakEvent before a player breaks a block; a spectator's break is cancelled up front. */
    public static BlockEvent.BreakEvent fireBlockBreak(Level level, GameType gameType, ServerPlayer player, BlockPos pos, BlockState state) {
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, player);
        if (gameType == GameType.SPECTATOR) event.setCanceled(true);
        return NeoForge.EVENT_BUS.post(event);
    }

    public static LivingChangeTargetEvent onLivingChangeTarget(LivingEntity entity, @Nullable LivingEntity originalTarget, LivingChangeTargetEvent.ILivingTargetType targetType) {
        return NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(entity, originalTarget, targetType));
    }
}
