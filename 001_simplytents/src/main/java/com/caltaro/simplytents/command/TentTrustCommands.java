package com.caltaro.simplytents.command;

import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockEntity;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TranslatableComponent;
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
    private static final double REACH = 12.0;

    private TentTrustCommands() {}

    /**
     * Adds ({@code add=true}) or removes {@code target} on the looked-at tent's
     * trust list. Returns {@code 1} on success and {@code 0} otherwise, sending a
     * feedback message either way.
     */
    public static int trust(CommandSourceStack source, ServerPlayer target, boolean add)
    {
        ServerPlayer player = source.m_81373_() instanceof ServerPlayer sp ? sp : null;
        if (player == null) {
            source.m_81352_(new TranslatableComponent("message.simplytents.trust_players_only"));
            return 0;
        }
        TentBlockEntity tent = lookedAtTent(player);
        if (tent == null) {
            source.m_81352_(new TranslatableComponent("message.simplytents.trust_no_tent"));
            return 0;
        }
        if (!ownsOrAdmin(player, tent)) {
            source.m_81352_(new TranslatableComponent("message.simplytents.trust_not_owner"));
            return 0;
        }

        UUID id = target.m_142081_();
        boolean changed = add ? tent.addTrusted(id) : tent.removeTrusted(id);
        if (!changed) {
            source.m_81352_(new TranslatableComponent(add
                    ? "message.simplytents.trust_already" : "message.simplytents.trust_missing",
                    target.m_7755_()));
            return 0;
        }
        source.m_81354_(new TranslatableComponent(add
                ? "message.simplytents.trust_added" : "message.simplytents.trust_removed",
                target.m_7755_()).m_130940_(ChatFormatting.GREEN), false);
        return 1;
    }

    /** Lists the looked-at tent's lock state and trusted players to the caller. */
    public static int listTrusted(CommandSourceStack source)
    {
        ServerPlayer player = source.m_81373_() instanceof ServerPlayer sp ? sp : null;
        if (player == null) {
            source.m_81352_(new TranslatableComponent("message.simplytents.trust_players_only"));
            return 0;
        }
        TentBlockEntity tent = lookedAtTent(player);
        if (tent == null) {
            source.m_81352_(new TranslatableComponent("message.simplytents.trust_no_tent"));
            return 0;
        }

        source.m_81354_(new TranslatableComponent("message.simplytents.trust_state",
                new TranslatableComponent(tent.isLocked()
                        ? "message.simplytents.state_locked" : "message.simplytents.state_unlocked")), false);
        if (tent.getTrustedPlayers().isEmpty()) {
            source.m_81354_(new TranslatableComponent("message.simplytents.trust_list_empty"), false);
            return 1;
        }

        // Resolve each trusted UUID to an online player's name, or fall back to the raw uuid.
        StringBuilder names = new StringBuilder();
        for (UUID id : tent.getTrustedPlayers()) {
            ServerPlayer known = source.m_81377_().m_6846_().m_11259_(id);
            if (names.length() > 0) names.append(", ");
            names.append(known != null ? known.m_36316_().getName() : id.toString());
        }
        String joined = names.toString();
        source.m_81354_(new TranslatableComponent("message.simplytents.trust_list", joined), false);
        return 1;
    }

    /** True if {@code player} owns the tent (or the tent is unowned, or player is an op). */
    private static boolean ownsOrAdmin(ServerPlayer player, TentBlockEntity tent)
    {
        return tent.getOwnerUUID() == null
                || tent.getOwnerUUID().equals(player.m_142081_())
                || player.m_20310_(2);
    }

    /** The tent core the player is looking at, or {@code null} if not on a tent. */
    private static TentBlockEntity lookedAtTent(Player player)
    {
        Level level = player.f_19853_;
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(REACH));
        BlockHitResult hit = level.m_45547_(new ClipContext(
                eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        if (hit.m_6662_() != HitResult.Type.BLOCK) return null;
        BlockPos corePos = MyGeoBlock.resolveTentCore(level, hit.m_82425_());
        if (corePos == null) return null;
        return level.m_7702_(corePos) instanceof TentBlockEntity tent ? tent : null;
    }
}
