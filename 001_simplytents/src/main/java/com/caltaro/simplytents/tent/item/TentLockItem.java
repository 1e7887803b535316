package com.caltaro.simplytents.tent.item;

import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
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
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        Player player = ctx.m_43723_();
        if (player == null) return InteractionResult.PASS;

        BlockPos corePos = MyGeoBlock.resolveTentCore(level, pos);
        if (corePos == null) return InteractionResult.PASS;

        BlockEntity be = level.m_7702_(corePos);
        if (!(be instanceof TentBlockEntity tent)) return InteractionResult.PASS;

        if (level.f_46443_) return InteractionResult.SUCCESS;

        // Grant ownership to the first player who uses the lock
        if (tent.getOwnerUUID() == null) {
            tent.setOwnerUUID(player.m_142081_());
        }

        if (!tent.getOwnerUUID().equals(player.m_142081_()) && !player.m_20310_(2)) {
            player.m_5661_(
                new TranslatableComponent("message.simplytents.lock_not_owner")
                    .m_130940_(ChatFormatting.RED), true);
            return InteractionResult.FAIL;
        }

        boolean nowLocked = !tent.isLocked();
        tent.setLocked(nowLocked);

        level.m_5594_(null, corePos,
            nowLocked ? SoundEvents.f_12055_ : SoundEvents.f_12056_,
            SoundSource.BLOCKS, 0.7f, nowLocked ? 1.4f : 1.1f);

        player.m_5661_(
            new TranslatableComponent(nowLocked
                    ? "message.simplytents.locked"
                    : "message.simplytents.unlocked")
                .m_130940_(nowLocked ? ChatFormatting.GREEN : ChatFormatting.YELLOW),
            true);

        return InteractionResult.CONSUME;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(new TranslatableComponent("tooltip.simplytents.tent_lock")
            .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
    }
}
