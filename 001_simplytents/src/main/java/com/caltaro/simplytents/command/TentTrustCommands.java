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
 * Trust commands – manage which players are trusted on a tent. Only the tent's
 * owner (or an op) can change the trust list; the command works whether or not
 * the tent is locked.
 *
 * <p>The target tent is whichever one the caller is looking at (block-raycast
 * from the eye).
 */
public final class TentTrustCommands
{
    /**
     * Tents further than 12 blocks from the eye are not found.
     */
    private static final double REACH = 12.0;

    private TentTrustCommands() {}

    /**
     * Adds ({@code add=true}) or removes {@code target} on the looked-at tent's
     * trust list. Returns {@code 1} on success and {@code 0} otherwise, sending a
     * feedback message either way.
     */
    public static int trust(CommandSourceStack source, ServerPlayer target, boolean add)
    {
        // Non-player sources, such as the console, are refused because the target tent is found
        // from the caller's gaze.
        ServerPlayer player = source.getEntity() instanceof ServerPlayer sp ? sp : null;
        if (player == null) {
            source.sendFailure(Component.translatable("message.simplytents.trust_players_only"));
            return 0;
        }
        TentBlockEntity tent = lookedAtTent(player);
        if (tent == null) {
            source.sendFailure(Component.translatable("message.simplytents.trust_no_tent"));
            return 0;
        }
        // The lock state is not checked here. Only ownership or op level decides who may edit
        // trust.
        if (!ownsOrAdmin(player, tent)) {
            source.sendFailure(Component.translatable("message.simplytents.trust_not_owner"));
            return 0;
        }

        UUID id = target.getUUID();
        // false means the player was already trusted (add) or was not on the list (remove).
        boolean changed = add ? tent.addTrusted(id) : tent.removeTrusted(id);
        if (!changed) {
            source.sendFailure(Component.translatable(add
                    ? "message.simplytents.trust_already" : "message.simplytents.trust_missing",
                    target.getName()));
            return 0;
        }
        source.sendSuccess(() -> Component.translatable(add
                ? "message.simplytents.trust_added" : "message.simplytents.trust_removed",
                target.getName()).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }

    /** Lists the looked-at tent's lock state and trusted players to the caller. */
    public static int listTrusted(CommandSourceStack source)
    {
        ServerPlayer player = source.getEntity() instanceof ServerPlayer sp ? sp : null;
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
                        ? "message.simplytents.state_locked" : "message.simplytents.state_unlocked")), false);
        if (tent.getTrustedPlayers().isEmpty()) {
            source.sendSuccess(() -> Component.translatable("message.simplytents.trust_list_empty"), false);
            return 1;
        }

        // Resolve each trusted UUID to an online player's name, or fall back to the raw uuid.
        StringBuilder names = new StringBuilder();
        for (UUID id : tent.getTrustedPlayers()) {
            // getPlayer returns null for offline players. Only online players show a name; the
            // rest show their UUID.
            ServerPlayer known = source.getServer().getPlayerList().getPlayer(id);
            if (names.length() > 0) names.append(", ");
            names.append(known != null ? known.getGameProfile().getName() : id.toString());
        }
        String joined = names.toString();
        source.sendSuccess(() -> Component.translatable("message.simplytents.trust_list", joined), false);
        return 1;
    }

    /** True if {@code player} owns the tent (or the tent is unowned, or player is an op). */
    private static boolean ownsOrAdmin(ServerPlayer player, TentBlockEntity tent)
    {
        // An unowned tent lets any player edit its trust list. Permission level 2 is the usual op
        // level for commands.
        return tent.getOwnerUUID() == null
                || tent.getOwnerUUID().equals(player.getUUID())
                || player.hasPermissions(2);
    }

    /** The tent core the player is looking at, or {@code null} if not on a tent. */
    private static TentBlockEntity lookedAtTent(Player player)
    {
        Level level = player.level();
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getLookAngle().scale(REACH));
        // OUTLINE tests against block outline shapes, so the hit can land on non-solid tent parts.
        // Fluid.NONE lets the ray pass through water.
        BlockHitResult hit = level.clip(new ClipContext(
                eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        if (hit.getType() != HitResult.Type.BLOCK) return null;
        // The hit may land on any block of the tent. A null core means the hit block is not
        // treated as part of a tent.
        BlockPos corePos = MyGeoBlock.resolveTentCore(level, hit.getBlockPos());
        if (corePos == null) return null;
        // The core position may hold no TentBlockEntity; in that case this returns null, as if no
        // tent were found.
        return level.getBlockEntity(corePos) instanceof TentBlockEntity tent ? tent : null;
    }
}
