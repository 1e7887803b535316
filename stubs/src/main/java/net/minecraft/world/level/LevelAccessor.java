// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.LevelAccessor): a level as block/entity code sees it (read, write, ticks, sounds).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public interface LevelAccessor extends LevelReader, LevelWriter, EntityGetter {
    void scheduleTick(BlockPos pos, Block block, int delay);
    @Nullable MinecraftServer getServer();
    RandomSource getRandom();
    void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
    void levelEvent(@Nullable Player player, int type, BlockPos pos, int data);
    void blockUpdated(BlockPos pos, Block block);

    default void levelEvent(int type, BlockPos pos, int data) { levelEvent(null, type, pos, data); }

    /**
     * Unlike the game, this passes recursionLeft on without subtracting one and applies no flag
     * exemption for redstone wire.
     */
    default void neighborShapeChanged(Direction direction, BlockState neighborState, BlockPos pos, BlockPos neighborPos, int flags, int recursionLeft) {
        BlockState old = getBlockState(pos);
        BlockState updated = old.updateShape(direction, neighborState, this, pos, neighborPos);
        Block.updateOrDestroy(old, updated, this, pos, flags, recursionLeft);
    }
}
