// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.common.util.BlockSnapshot): a block state (and its block entity data) at a position, for place events and undo.
package net.neoforged.neoforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class BlockSnapshot {
    private final ResourceKey<Level> dim;
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;
    private final int flags;
    @Nullable private final CompoundTag tag;

    private BlockSnapshot(ResourceKey<Level> dim, LevelAccessor level, BlockPos pos, BlockState state, @Nullable CompoundTag tag, int flags) {
        this.dim = dim;
        this.level = level;
        this.pos = pos.immutable();
        this.state = state;
        this.tag = tag;
        this.flags = flags;
    }

    public static BlockSnapshot create(ResourceKey<Level> dim, LevelAccessor level, BlockPos pos) {
        return create(dim, level, pos, Block.UPDATE_ALL);
    }

    public static BlockSnapshot create(ResourceKey<Level> dim, LevelAccessor level, BlockPos pos, int flag) {
        BlockEntity be = level.getBlockEntity(pos);
        CompoundTag tag = be != null && level instanceof Level l ? be.saveWithFullMetadata(l.registryAccess()) : null;
        return new BlockSnapshot(dim, level, pos, level.getBlockState(pos), tag, flag);
    }

    /** The state recorded when the snapshot was taken. */
    public BlockState getState() { return state; }

    /** The state now at the position. */
    public BlockState getCurrentState() { return level.getBlockState(pos); }

    @Nullable public CompoundTag getTag() { return tag; }

    public ResourceKey<Level> getDimension() { return dim; }

    public LevelAccessor getLevel() { return level; }

    public BlockPos getPos() { return pos; }

    public int getFlags() { return flags; }

    /** Puts the recorded state (and block entity data) back. */
    public boolean restore(int flags) {
        if (!level.setBlock(pos, state, flags)) return false;
        if (tag != null && level instanceof Level l) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be != null) be.loadWithComponents(tag, l.registryAccess());
        }
        return true;
    }

    public boolean restore() { return restore(flags); }

    @Override
    public String toString() { return "BlockSnapshot[" + dim.location() + " " + pos + " " + state + "]"; }
}
