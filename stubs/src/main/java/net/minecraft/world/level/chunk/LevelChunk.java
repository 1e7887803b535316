// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.chunk.LevelChunk): a loaded chunk of a level; setting a state runs onRemove/onPlace and keeps block entities in step.
package net.minecraft.world.level.chunk;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class LevelChunk extends ChunkAccess {
    final Level level;

    /** Stand-in constructor: a chunk of the level with these sections (null = empty). */
    public LevelChunk(Level level, ChunkPos pos, @Nullable LevelChunkSection[] sections) { super(pos, level, sections); this.level = level; }

    @Override public LevelAccessor getWorldForge() { return level; }
    public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }

    @Nullable
    @Override
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        int y = pos.getY();
        LevelChunkSection section = sections[getSectionIndex(y)];
        if (section.hasOnlyAir() && state.isAir()) return null;
        int x = pos.getX() & 15, ly = y & 15, z = pos.getZ() & 15;
        // Heightmaps and light are not updated after the change in this stub, unlike Minecraft.
        BlockState old = section.setBlockState(x, ly, z, state);
        if (old == state) return null;
        Block block = state.getBlock();
        boolean hadBlockEntity = old.hasBlockEntity();
        if (!level.isClientSide && !level.captureBlockSnapshots) {
            old.onRemove(level, pos, state, isMoving);
        } else if ((!old.is(block) || !state.hasBlockEntity()) && hadBlockEntity) {
            removeBlockEntity(pos);
        }
        if (!section.getBlockState(x, ly, z).is(block)) return null;
        if (!level.isClientSide && !level.captureBlockSnapshots) state.onPlace(level, pos, old, isMoving);
        if (state.hasBlockEntity()) {
            BlockEntity be = getBlockEntity(pos, EntityCreationType.CHECK);
            if (be != null && !be.getType().isValid(state)) {
                removeBlockEntity(pos);
                be = null;
            }
            if (be == null) {
                be = ((EntityBlock) block).newBlockEntity(pos, state);
                if (be != null) addAndRegisterBlockEntity(be);
            } else {
                be.setBlockState(state);
            }
        }
        return old;
    }

    @Nullable @Override public BlockEntity getBlockEntity(BlockPos pos) { return getBlockEntity(pos, EntityCreationType.CHECK); }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos, EntityCreationType creationType) {
        BlockEntity be = blockEntities.get(pos);
        // A removed entity is dropped here and, with IMMEDIATE, replaced by a newly created one in
        // this stub; Minecraft drops it and returns null.
        if (be != null && be.isRemoved()) {
            blockEntities.remove(pos);
            be = null;
        }
        if (be == null && creationType == EntityCreationType.IMMEDIATE) {
            BlockState state = getBlockState(pos);
            if (state.hasBlockEntity()) {
                be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (be != null) addAndRegisterBlockEntity(be);
            }
        }
        return be;
    }

    public void addAndRegisterBlockEntity(BlockEntity blockEntity) {
        setBlockEntity(blockEntity);
        blockEntity.onLoad();
    }

    @Override
    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        // A state without a block entity is skipped without the warning Minecraft logs, and the
        // entity's own state is not checked against the chunk's.
        if (!getBlockState(pos).hasBlockEntity()) return;
        blockEntity.setLevel(level);
        blockEntity.clearRemoved();
        BlockEntity old = blockEntities.put(pos.immutable(), blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
    }

    @Override
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    public enum EntityCreationType { IMMEDIATE, QUEUED, CHECK }
}
