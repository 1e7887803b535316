package com.caltaro.simplytents.event;

import com.caltaro.simplytents.config.SimplyTentsConfig;
import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockEntity;
import com.caltaro.simplytents.tent.block.TentBlockItem;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-side restrictions around tents:
 *
 * <ul>
 *   <li><b>Locked tents.</b> Blocks belonging to a tent may only be broken by
 *       players the tent entity grants access to
 *       ({@code TentBlockEntity#mayAccess}). Players with permission level 2
 *       or higher bypass this.</li>
 *   <li><b>Container cap.</b> A tent may hold at most
 *       {@link SimplyTentsConfig#MAX_CONTAINERS_PER_TENT} placed containers;
 *       exceeding that cancels the placement. A negative value means no limit.</li>
 *   <li><b>Encumbrance.</b> A player carrying more than
 *       {@link SimplyTentsConfig#HEAVY_TENT_THRESHOLD} tent items is given a
 *       short slowness effect of level
 *       {@link SimplyTentsConfig#HEAVY_TENT_SLOWNESS_LEVEL}, re-applied every
 *       10 ticks so it lifts soon after the load drops.</li>
 * </ul>
 */
@EventBusSubscriber(modid = "simplytents", bus = EventBusSubscriber.Bus.GAME)
public class TentRestrictionEvents {

    /** Block <em>breaking</em> (not placement) — the lock only governs breaking. */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof Level level) || level.isClientSide) return;

        Player player = event.getPlayer();
        // Operators bypass the restriction.
        if (player.hasPermissions(2)) return;

        // Blocks belonging to a tent are protected when its tent entity denies this player access.
        BlockPos core = MyGeoBlock.resolveTentCore(level, event.getPos());
        if (core == null) return;
        if (!(level.getBlockEntity(core) instanceof TentBlockEntity tent)) return;
        if (!tent.mayAccess(player.getUUID())) {
            event.setCanceled(true);
            player.displayClientMessage(Component.translatable("message.simplytents.locked_break"), true);
        }
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        int max = SimplyTentsConfig.MAX_CONTAINERS_PER_TENT.get();
        if (max < 0) return; // unlimited
        if (!(event.getLevel() instanceof Level level) || level.isClientSide) return;
        if (!(event.getEntity() instanceof Player player)) return;

        BlockPos placedAt = event.getPos();
        if (!(level.getBlockEntity(placedAt) instanceof Container)) return;

        BlockPos core = MyGeoBlock.findTentCoreContaining(level, placedAt);
        if (core == null) return;
        BlockState centre = level.getBlockState(core);
        if (!(centre.getBlock() instanceof MyGeoBlock tent)) return;

        if (tent.countContainersInside(level, core) > max) {
            event.setCanceled(true);
            if (player instanceof ServerPlayer) {
                player.displayClientMessage(max == 0
                        ? Component.translatable("message.simplytents.no_containers_in_tent")
                        : Component.translatable("message.simplytents.container_limit", max), true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        int threshold = SimplyTentsConfig.HEAVY_TENT_THRESHOLD.get();
        if (threshold <= 0) return;
        Player player = event.getEntity();
        if (player.level().isClientSide) return;
        if (player.tickCount % 10 != 0) return;

        int tents = 0;
        for (ItemStack stack : player.getInventory().items) {
            if (stack.getItem() instanceof TentBlockItem) tents += stack.getCount();
        }

        if (tents > threshold) {
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 20,
                    SimplyTentsConfig.HEAVY_TENT_SLOWNESS_LEVEL.get(), true, false, false));
        }
    }
}
