/*
 * Item that claims a tent for the first player who uses it on any block resolving to a tent core,
 * then toggles the tent's locked flag. useOn maps the clicked position to the core with
 * MyGeoBlock.resolveTentCore, reads its TentBlockEntity, and changes state only on the server. The
 * client side just reports SUCCESS. A player who is neither owner nor at permission level 2 gets a
 * red action-bar message and FAIL. The tooltip adds one gray italic line after the inherited text.
 */
package com.caltaro.simplytents.tent.item;

import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Tent Lock — use on a tent to claim ownership and toggle
 * the lock. Only the tent's owner (or an operator) can lock/unlock it.
 */
public class TentLockItem extends Item {

    public TentLockItem(Properties props) { super(props); }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        Player player = ctx.getPlayer();
        // Ownership needs a user, so a use with no player passes.
        if (player == null) return InteractionResult.PASS;

        // The clicked block may be any part of a tent; a null core passes so other handling can
        // run.
        BlockPos corePos = MyGeoBlock.resolveTentCore(level, pos);
        if (corePos == null) return InteractionResult.PASS;

        BlockEntity be = level.getBlockEntity(corePos);
        if (!(be instanceof TentBlockEntity tent)) return InteractionResult.PASS;

        // The client stops here with SUCCESS and leaves all changes to the server.
        if (level.isClientSide) return InteractionResult.SUCCESS;

        // Grant ownership to the first player who uses the lock
        if (tent.getOwnerUUID() == null) {
            // The claim comes before the owner check, so the first user passes it and the same use
            // also toggles the lock.
            tent.setOwnerUUID(player.getUUID());
        }

        // Permission level 2 bypasses the check without taking ownership.
        if (!tent.getOwnerUUID().equals(player.getUUID()) && !player.hasPermissions(2)) {
            player.displayClientMessage(
                Component.translatable("message.simplytents.lock_not_owner")
                    .withStyle(ChatFormatting.RED), true);
            return InteractionResult.FAIL;
        }

        // Flips the flag: a locked tent becomes unlocked and the other way round. The sound below
        // uses volume 0.7 and pitch 1.4 for locking, 1.1 for unlocking.
        boolean nowLocked = !tent.isLocked();
        tent.setLocked(nowLocked);

        level.playSound(null, corePos,
            nowLocked ? SoundEvents.IRON_TRAPDOOR_CLOSE : SoundEvents.IRON_TRAPDOOR_OPEN,
            SoundSource.BLOCKS, 0.7f, nowLocked ? 1.4f : 1.1f);

        // The true flag sends the message to the action bar instead of chat.
        player.displayClientMessage(
            Component.translatable(nowLocked
                    ? "message.simplytents.locked"
                    : "message.simplytents.unlocked")
                .withStyle(nowLocked ? ChatFormatting.GREEN : ChatFormatting.YELLOW),
            true);

        // The server reports CONSUME after a successful toggle.
        return InteractionResult.CONSUME;
    }

    @Override
    public void appendHoverText(ItemStack stack, @Nullable TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        tooltip.add(Component.translatable("tooltip.simplytents.tent_lock")
            .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
    }
}
