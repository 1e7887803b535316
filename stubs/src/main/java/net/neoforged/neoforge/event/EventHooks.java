// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.event.EventHooks): the calls game code makes to post NeoForge events.
package net.neoforged.neoforge.event;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerSetSpawnEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.jetbrains.annotations.Nullable;

public class EventHooks {
    /** Posts EntityPlaceEvent for a block already placed; returns true when it was cancelled (the caller restores the snapshot). */
    public static boolean onBlockPlace(@Nullable Entity entity, BlockSnapshot blockSnapshot, Direction direction) {
        BlockState placedAgainst = blockSnapshot.getLevel().getBlockState(blockSnapshot.getPos().relative(direction.getOpposite()));
        return NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(blockSnapshot, placedAgainst, entity)).isCanceled();
    }

    public static ItemTooltipEvent onItemTooltip(ItemStack itemStack, @Nullable Player player, List<Component> list, TooltipFlag flags, Item.TooltipContext context) {
        return NeoForge.EVENT_BUS.post(new ItemTooltipEvent(itemStack, player, list, flags, context));
    }

    /** Returns true when the spawn change was cancelled. */
    public static boolean onPlayerSpawnSet(Player player, ResourceKey<Level> levelKey, @Nullable BlockPos pos, boolean forced) {
        return NeoForge.EVENT_BUS.post(new PlayerSetSpawnEvent(player, levelKey, pos, forced)).isCanceled();
    }

    public static void firePlayerTickPre(Player player) { NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player)); }

    public static void firePlayerTickPost(Player player) { NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)); }

    public static void firePlayerLoggedIn(Player player) { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player)); }

    public static void firePlayerLoggedOut(Player player) { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player)); }
}
