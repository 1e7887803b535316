/*
 * Supplies one tent size's hooks to TentBlockBase: a block-entity factory, two bounds, a pickup
 * box and two lists of offsets relative to the block's position. The roof list traces a pitched
 * outline from y -3 to 0 across x -3..3. The interior list fills the 5x3x5 space under that
 * outline, from y -3 to -1. How these hooks are called is left to TentBlockBase.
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

public class DuoTentBlock extends TentBlockBase {

    public DuoTentBlock(BlockBehaviour.Properties p) {
        // The 0xA9745B value goes to TentBlockBase unchanged; LargeTentBlock passes the same
        // value.
        super(p, 0xA9745B);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DuoTentBlockEntity(pos, state);
    }

    /**
     * Both bounds match the templates below: the canvas walls sit at x ±3 and the interior spans x
     * -2..2.
     */
    @Override
    protected int getCanvasWallScanBound() {
        return 3;
    }

    @Override
    protected int getInteriorBound() {
        return 2;
    }

    @Override
    protected AABB getPickupInteriorBox(BlockPos pos) {
        // The AABB runs from pos-2 to pos+3 in x and z and from pos-3 to pos in y, so it covers
        // whole blocks -2..2 by -3..-1, the same cells as templateInteriorOffsets.
        return new AABB(
                pos.getX() - 2, pos.getY() - 3, pos.getZ() - 2,
                pos.getX() + 3, pos.getY(), pos.getZ() + 3
        );
    }

    @Override
    protected List<BlockPos> templateRoofOffsets() {
        List<BlockPos> offsets = new ArrayList<>();

        // Pitched roof
        for (int z = 2; z >= -2; z--) {
            offsets.add(new BlockPos(-3, -3, z));
            offsets.add(new BlockPos(-3, -2, z));
            offsets.add(new BlockPos(3, -3, z));
            offsets.add(new BlockPos(3, -2, z));

            offsets.add(new BlockPos(-2, -1, z));
            offsets.add(new BlockPos(2, -1, z));

            offsets.add(new BlockPos(-1, 0, z));
            offsets.add(new BlockPos(1, 0, z));

            // Leaves out (0,0,0), the offset of pos itself, so the list holds 5 slices of 9 minus
            // 1 = 44 offsets.
            if (z!=0) {
                offsets.add(new BlockPos(0, 0, z));
            }
        }

        return offsets;
    }

    @Override
    protected List<BlockPos> templateInteriorOffsets() {
        List<BlockPos> offsets = new ArrayList<>();

        // 5 x 3 x 5 = 75 offsets, with z running from 2 down to -2 inside each x,y column.
        for (int x = -2; x <= 2; x++) {
            for (int y = -3; y <= -1; y++) {
                for (int z = 2; z >= -2; z--) {
                    offsets.add(new BlockPos(x, y, z));
                }
            }
        }

        return offsets;
    }
}
