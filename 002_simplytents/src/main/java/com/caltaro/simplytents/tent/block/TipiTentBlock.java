/*
 * Describes a tipi as block offsets from the core, which sits 4 blocks above the floor row. The
 * shape is a two-high square wall on ring 3 (a 7x7 base), then ring 2 one block higher and ring 1
 * one higher again, with the core on top. The interior offsets fill the 5x5 space inside the walls
 * and narrow upward the same way, and the doorway is the pair of wall cells at x 0 on the z -3
 * side. Each override returns fixed numbers or freshly built lists to ZipTentBlock.
 */
package com.caltaro.simplytents.tent.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

// A cone: rings narrowing from a 7x7 base to the core, 4 blocks above the ground
public class TipiTentBlock extends ZipTentBlock {

    public TipiTentBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TipiTentBlockEntity(pos, state);
    }

    /**
     * The floor row is y -4 in every template below, matching this offset.
     */
    @Override protected int getCoreHeightOffset() { return 4; }
    @Override protected int getCanvasWallScanBound() { return 3; }
    @Override protected int getInteriorBound() { return 2; }

    @Override
    protected AABB getPickupInteriorBox(BlockPos pos) {
        // The box runs from -2 to +3 on x and z and from -4 to 0 on y, which covers block columns
        // -2..2 and rows -4..-1, the whole interior.
        return new AABB(pos.getX() - 2, pos.getY() - 4, pos.getZ() - 2,
                pos.getX() + 3, pos.getY(), pos.getZ() + 3);
    }

    @Override
    protected List<BlockPos> templateDoorwayOffsets() {
        List<BlockPos> o = new ArrayList<>();
        // Both doorway cells are also listed among the ring-3 roof offsets.
        o.add(new BlockPos(0, -4, -3));
        o.add(new BlockPos(0, -3, -3));
        return o;
    }

    @Override
    protected List<BlockPos> templateRoofOffsets() { //bounds -3 to 3
        List<BlockPos> o = new ArrayList<>();
        for (int z = 3; z >= -3; z--) {
            for (int x = -3; x <= 3; x++) {
                // ring is the Chebyshev distance from the core column. For example (2, -1) gives
                // ring 2, which adds one cell at y -2. The loop yields 24 ring-3 cells ×2, 16
                // ring-2 cells and 8 ring-1 cells, 72 offsets in all, and none for the core
                // column.
                int ring = Math.max(Math.abs(x), Math.abs(z));
                if (ring == 3) { // walls, doorway included
                    o.add(new BlockPos(x, -4, z));
                    o.add(new BlockPos(x, -3, z));
                } else if (ring == 2) {
                    o.add(new BlockPos(x, -2, z));
                } else if (ring == 1) {
                    o.add(new BlockPos(x, -1, z));
                }
            }
        }
        return o;
    }

    @Override
    protected List<BlockPos> templateInteriorOffsets() {
        List<BlockPos> o = new ArrayList<>();
        for (int z = 2; z >= -2; z--) {
            for (int x = -2; x <= 2; x++) {
                int ring = Math.max(Math.abs(x), Math.abs(z));
                // Every cell of the 5x5 gets rows -4 and -3, ring 1 and ring 0 also get -2, and
                // only the centre gets -1, just under the core: 25×2 + 9 + 1 = 60 offsets.
                o.add(new BlockPos(x, -4, z));
                o.add(new BlockPos(x, -3, z));
                if (ring <= 1) o.add(new BlockPos(x, -2, z));
                if (ring == 0) o.add(new BlockPos(x, -1, z));
            }
        }
        return o;
    }
}
