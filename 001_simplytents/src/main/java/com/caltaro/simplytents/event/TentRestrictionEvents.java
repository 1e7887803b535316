package com.caltaro.simplytents.event;

import com.caltaro.simplytents.config.SimplyTentsConfig;
import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockEntity;
import com.caltaro.simplytents.tent.block.TentBlockItem;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Enforces three gameplay limits:
 *  1. Max containers per tent  (blocks container placement inside tents when at cap)
 *  2. Locked-tent protection   (players without access cannot break blocks of a locked tent)
 *  3. Heavy-tent penalty       (Slowness when carrying too many tent items)
 */
@Mod.EventBusSubscriber(modid = "simplytents")
public class TentRestrictionEvents {

    // ------------------------------------------------------------------
    // 1. Container placement limit
    // ------------------------------------------------------------------

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent e) {
        int max = SimplyTentsConfig.MAX_CONTAINERS_PER_TENT.get();
        if (max < 0) return; // unlimited

        if (!(e.getWorld() instanceof Level level) || level.f_46443_) return;
        if (!(e.getEntity() instanceof Player player)) return;

        BlockPos placedAt = e.getPos();

        // Only care about container placements
        if (!(level.m_7702_(placedAt) instanceof Container)) return;

        BlockPos corePos = MyGeoBlock.findTentCoreContaining(level, placedAt);
        if (corePos == null) return; // not inside any tent

        net.minecraft.world.level.block.state.BlockState core = level.m_8055_(corePos);
        if (!(core.m_60734_() instanceof MyGeoBlock tent)) return;

        int current = tent.countContainersInside(level, corePos);
        // The block has already been placed at this point, so current includes it.
        // We block when current > max.
        if (current > max) {
            e.setCanceled(true);
            if (player instanceof ServerPlayer sp) {
                TranslatableComponent msg = max == 0
                        ? new TranslatableComponent("message.simplytents.no_containers_in_tent")
                        : new TranslatableComponent("message.simplytents.container_limit", max);
                sp.m_5661_(msg, true); // actionbar
            }
        }
    }

    // ------------------------------------------------------------------
    // 2. Locked-tent break protection
    // ------------------------------------------------------------------

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent e) {
        if (!(e.getWorld() instanceof Level level) || level.f_46443_) return;
        Player player = e.getPlayer();
        if (player.m_20310_(2)) return; // ops bypass

        BlockPos broken = e.getPos();
        BlockPos corePos = MyGeoBlock.resolveTentCore(level, broken);
        if (corePos == null) return;

        if (level.m_7702_(corePos) instanceof TentBlockEntity tent) {
            if (!tent.mayAccess(player.m_142081_())) {
                e.setCanceled(true);
                player.m_5661_(
                    new TranslatableComponent("message.simplytents.locked_break"), true);
            }
        }
    }

    // ------------------------------------------------------------------
    // 3. Heavy-tent penalty
    // ------------------------------------------------------------------

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        int threshold = SimplyTentsConfig.HEAVY_TENT_THRESHOLD.get();
        if (threshold <= 0) return;

        Player player = e.player;
        if (player.f_19853_.f_46443_) return;
        if (player.f_19797_ % 10 != 0) return; // check every half-second

        int tentItemCount = 0;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof TentBlockItem) {
                tentItemCount += stack.m_41613_();
            }
        }

        if (tentItemCount > threshold) {
            // Apply slowness that refreshes each check; vanishes when they drop below threshold.
            player.m_7292_(new MobEffectInstance(
                MobEffects.f_19597_,
                20, // 1-second window, refreshed every 0.5 s
                SimplyTentsConfig.HEAVY_TENT_SLOWNESS_LEVEL.get(),
                true, false, false  // ambient, no particles, no icon
            ));
        }
    }
}
