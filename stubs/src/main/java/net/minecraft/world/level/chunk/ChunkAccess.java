// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.chunk.ChunkAccess): a chunk column: its sections and block entities.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    protected final LevelHeightAccessor levelHeightAccessor;
    protected final LevelChunkSection[] sections;
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public ChunkAccess(ChunkPos pos, LevelHeightAccessor heightAccessor, @Nullable LevelChunkSection[] sections) {
        this.chunkPos = pos;
        this.levelHeightAccessor = heightAccessor;
        this.sections = new LevelChunkSection[heightAccessor.getSectionsCount()];
        for (int i = 0; i < this.sections.length; i++) {
            this.sections[i] = sections != null && i < sections.length && sections[i] != null ? sections[i] : new LevelChunkSection();
        }
    }

    @Nullable public abstract BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving);
    public abstract void setBlockEntity(BlockEntity blockEntity);
    public abstract void removeBlockEntity(BlockPos pos);

    @Override public BlockState getBlockState(BlockPos pos) {
        int y = pos.getY();
        if (isOutsideBuildHeight(y)) return Blocks.AIR.defaultBlockState();
        LevelChunkSection s = sections[getSectionIndex(y)];
        return s.hasOnlyAir() ? Blocks.AIR.defaultBlockState() : s.getBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15);
    }

    public LevelChunkSection[] getSections() { return sections; }
    public ChunkPos getPos() { return chunkPos; }
    /**
     * Ignores its argument in this stub; Minecraft stores it as the chunk's unsaved flag, which
     * decides whether the chunk gets written when saving.
     */
    public void setUnsaved(boolean unsaved) {}
    @Override public int getMinBuildHeight() { return levelHeightAccessor.getMinBuildHeight(); }
    @Override public int getHeight() { return levelHeightAccessor.getHeight(); }
    /** NeoForge: the level this chunk belongs to (null for chunks not in a level). */
    @Nullable public LevelAccessor getWorldForge() { return null; }
}
