// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.chunk.LevelChunkSection): one 16-high slice of a chunk's block states.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    public static final int SECTION_WIDTH = 16, SECTION_HEIGHT = 16, SECTION_SIZE = 4096;
    private short nonEmptyBlockCount;
    private final PalettedContainer<BlockState> states;

    public LevelChunkSection(PalettedContainer<BlockState> states) { this.states = states; recalcBlockCounts(); }
    public LevelChunkSection() { this(new PalettedContainer<>(Blocks.AIR.defaultBlockState())); }

    public BlockState getBlockState(int x, int y, int z) { return states.get(x, y, z); }
    public BlockState setBlockState(int x, int y, int z, BlockState state) { return setBlockState(x, y, z, state, true); }
    public BlockState setBlockState(int x, int y, int z, BlockState state, boolean useLocks) {
        BlockState old = useLocks ? states.getAndSet(x, y, z, state) : states.getAndSetUnchecked(x, y, z, state);
        // Only non-air blocks are counted in this stub; Minecraft also counts randomly ticking
        // blocks and fluids.
        if (!old.isAir()) nonEmptyBlockCount--;
        if (!state.isAir()) nonEmptyBlockCount++;
        return old;
    }
    public boolean hasOnlyAir() { return nonEmptyBlockCount == 0; }
    public void recalcBlockCounts() {
        int[] n = {0};
        states.count((s, c) -> { if (!s.isAir()) n[0] += c; });
        nonEmptyBlockCount = (short) n[0];
    }
}
