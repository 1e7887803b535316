/*
 * Describes a yurt as block offsets from its core. The shape is a two-high wall on ring 4 (a 9x9
 * footprint) at rows -3 and -2, ring 3 one row up at -1, and rings 1 and 2 level with the core at
 * row 0. The interior is the 7x7 inside the walls, two high, plus a third row under the inner
 * rings. The doorway is the pair of wall cells at x 0 on the z -4 side.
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

// Large round-ish tent: 9x9 walls, a low cone roof up to the core
public class YurtTentBlock extends ZipTentBlock {

    public YurtTentBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new YurtTentBlockEntity(pos, state);
    }

    /**
     * Unlike the tipi, this class does not override the core height offset, so it inherits
     * ZipTentBlock's value.
     */
    @Override protected int getCanvasWallScanBound() { return 4; }
    @Override protected int getInteriorBound() { return 3; }

    @Override
    protected AABB getPickupInteriorBox(BlockPos pos) {
        // The box spans -3 to +4 on x and z and -3 to 0 on y, which covers columns -3..3 and rows
        // -3..-1.
        return new AABB(pos.getX() - 3, pos.getY() - 3, pos.getZ() - 3,
                pos.getX() + 4, pos.getY(), pos.getZ() + 4);
    }

    @Override
    protected List<BlockPos> templateDoorwayOffsets() {
        List<BlockPos> o = new ArrayList<>();
        // The doorway cells sit in the ring-4 wall, so they also appear among the roof offsets.
        o.add(new BlockPos(0, -3, -4));
        o.add(new BlockPos(0, -2, -4));
        return o;
    }

    @Override
    protected List<BlockPos> templateRoofOffsets() { //bounds -4 to 4
        List<BlockPos> o = new ArrayList<>();
        for (int z = 4; z >= -4; z--) {
            for (int x = -4; x <= 4; x++) {
                // For example (3, 0) is ring 3 and adds a cell at y -1, while (1, 2) is ring 2 and
                // adds one at y 0. The totals are 32 wall cells ×2, 24 ring-3 cells and 24 cells
                // on rings 1–2, 112 offsets, with the core cell (ring 0) skipped.
                int ring = Math.max(Math.abs(x), Math.abs(z));
                if (ring == 4) { // walls, doorway included
                    o.add(new BlockPos(x, -3, z));
                    o.add(new BlockPos(x, -2, z));
                } else if (ring == 3) {
                    o.add(new BlockPos(x, -1, z));
                } else if (ring >= 1) {
                    o.add(new BlockPos(x, 0, z));
                }
            }
        }
        return o;
    }

    @Override
    protected List<BlockPos> templateInteriorOffsets() { //bounds -3 to 3
        List<BlockPos> o = new ArrayList<>();
        for (int z = 3; z >= -3; z--) {
            for (int x = -3; x <= 3; x++) {
                o.add(new BlockPos(x, -3, z));
                o.add(new BlockPos(x, -2, z));
                // The third row is limited to ring 2 or less because ring 3 is roofed at y -1.
                // That gives 49×2 + 25 = 123 offsets.
                if (Math.max(Math.abs(x), Math.abs(z)) <= 2) o.add(new BlockPos(x, -1, z));
            }
        }
        return o;
    }
}
