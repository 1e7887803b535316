/*
 * Gives a RoofTentBlock variant a 7 by 7 footprint, and creates a LargeRoofTentBlockEntity for
 * each placed block. All positions are offsets from the block: a flat roof at y 0 and an interior
 * of three layers below it. The interior bound of 3 matches the extent of both offset lists, and
 * the wall scan bound of 4 reaches one block past it.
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

public class LargeRoofTentBlock extends RoofTentBlock {

    public LargeRoofTentBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LargeRoofTentBlockEntity(pos, state);
    }

    @Override
    protected int getCanvasWallScanBound() {
        return 4;
    }

    @Override
    protected int getInteriorBound() {
        return 3;
    }

    @Override
    protected AABB getPickupInteriorBox(BlockPos pos) {
        // The maximum corners are exclusive, so +4 covers block offsets up to +3 in x and z, and y
        // covers -3..-1, the cells listed by templateInteriorOffsets.
        return new AABB(
                pos.getX() - 3,
                pos.getY() - 3,
                pos.getZ() - 3,
                pos.getX() + 4,
                pos.getY(),
                pos.getZ() + 4
        );
    }

    @Override
    protected List<BlockPos> templateRoofOffsets() {
        List<BlockPos> offsets = new ArrayList<>();

        // Lists 7 by 7 cells at y 0 less the centre, which gives 48 roof offsets.
        for (int z = 3; z >= -3; z--) {
            for (int x = -3; x <= 3; x++) {
                // The block's own position (0, 0, 0) is left out of the roof.
                if (x == 0 && z == 0) continue; // skip BE position
                offsets.add(new BlockPos(x, 0, z));
            }
        }

        return offsets;
    }

    @Override
    protected List<BlockPos> templateInteriorOffsets() {
        List<BlockPos> offsets = new ArrayList<>();

        // Lists 7 x values by 3 y values by 7 z values, 147 offsets in all.
        for (int x = -3; x <= 3; x++) {
            for (int y = -3; y <= -1; y++) {
                for (int z = 3; z >= -3; z--) {
                    offsets.add(new BlockPos(x, y, z));
                }
            }
        }

        return offsets;
    }
}
