package com.caltaro.simplytents.command;

import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockEntity;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Trust commands for tents.
 *
 * <p>Commands work on the block being looked at rather than anything selected
 * beforehand: you walk up to the tent, point, and say who may enter.
 */
public final class TentTrustCommands {

    private TentTrustCommands() {}

    /** Furthest away the command lets you reach in order to name a tent. */
    private static final double REACH = 12.0;

    /**
     * Trust or distrust {@code target} on the tent under the player's gaze.
     *
     * @return 1 if it changed anything, 0 otherwise
     */
    public static int trust(CommandSourceStack source, ServerPlayer target, boolean add) {
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            source.sendFailure(Component.translatable("message.simplytents.trust_players_only"));
            return 0;
        }

        TentBlockEntity tent = lookedAtTent(player);
        if (tent == null) {
            source.sendFailure(Component.translatable("message.simplytents.trust_no_tent"));
            return 0;
        }

        // Only the owner (anyone, if the tent has no owner) or an operator
        // may change who is trusted.
        if (!ownsOrAdmin(player, tent)) {
            source.sendFailure(Component.translatable("message.simplytents.trust_not_owner"));
            return 0;
        }

        UUID id = target.getUUID();
        boolean changed = add ? tent.addTrusted(id) : tent.removeTrusted(id);
        if (!changed) {
            source.sendFailure(Component.translatable(
                    add ? "message.simplytents.trust_already" : "message.simplytents.trust_missing",
                    target.getName()));
            return 0;
        }

        source.sendSuccess(() -> Component.translatable(
                add ? "message.simplytents.trust_added" : "message.simplytents.trust_removed",
                target.getName()).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }

    /** Reports the lock state and trusted players of the tent under the player's gaze. */
    public static int listTrusted(CommandSourceStack source) {
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            source.sendFailure(Component.translatable("message.simplytents.trust_players_only"));
            return 0;
        }

        TentBlockEntity tent = lookedAtTent(player);
        if (tent == null) {
            source.sendFailure(Component.translatable("message.simplytents.trust_no_tent"));
            return 0;
        }

        source.sendSuccess(() -> Component.translatable("message.simplytents.trust_state",
                Component.translatable(tent.isLocked()
                        ? "message.simplytents.state_locked"
                        : "message.simplytents.state_unlocked")), false);

        if (tent.getTrustedPlayers().isEmpty()) {
            source.sendSuccess(() -> Component.translatable("message.simplytents.trust_list_empty"), false);
            return 1;
        }

        // Online players are shown by name, anyone else by UUID.
        StringBuilder names = new StringBuilder();
        for (UUID id : tent.getTrustedPlayers()) {
            ServerPlayer known = source.getServer().getPlayerList().getPlayer(id);
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(known != null ? known.getGameProfile().getName() : id.toString());
        }
        final String joined = names.toString();
        source.sendSuccess(() -> Component.translatable("message.simplytents.trust_list", joined), false);
        return 1;
    }

    private static boolean ownsOrAdmin(ServerPlayer player, TentBlockEntity tent) {
        return tent.getOwnerUUID() == null
                || tent.getOwnerUUID().equals(player.getUUID())
                || player.hasPermissions(2);
    }

    /** The tent the player is looking at, or null. */
    private static TentBlockEntity lookedAtTent(Player player) {
        Level level = player.level();
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getLookAngle().scale(REACH));

        BlockHitResult hit = level.clip(new ClipContext(
                eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        if (hit.getType() != HitResult.Type.BLOCK) {
            return null;
        }

        // Looking at any part of a multi-tile tent names the whole tent.
        BlockPos corePos = MyGeoBlock.resolveTentCore(level, hit.getBlockPos());
        if (corePos == null) {
            return null;
        }
        return level.getBlockEntity(corePos) instanceof TentBlockEntity tent ? tent : null;
    }
}
