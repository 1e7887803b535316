/*
 * Wall tent block: a TentBlockBase with base color 0xA9745B that creates a WallTentBlockEntity and
 * turns the base placement facing counter-clockwise. It also supplies a fixed list of 14 roof
 * offsets, which refineDummyState then marks as flat or as wall.
 */
package com.caltaro.simplytents.tent.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class WallTentBlock extends TentBlockBase {

    public WallTentBlock(BlockBehaviour.Properties props) {
        super(props, 0xA9745B);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WallTentBlockEntity(pos, state);
    }

    @Override
    protected Direction getPlacementFacing(LivingEntity placer) {
        Direction original = super.getPlacementFacing(placer);
        // Rotate 90 degrees counter-clockwise for this block only
        return original.getCounterClockWise();
    }

    @Override
    protected List<BlockPos> templateRoofOffsets() {
        List<BlockPos> offsets = new ArrayList<>();

        // --- ROOF ---
        for (int z = 1; z >= -1; z--) {
            offsets.add(new BlockPos(-2, -3, z));
            offsets.add(new BlockPos(-2, -2, z));
        }

        // Layers y = -1 (x == -1) and y = 0 (rest, skipping the center)
        for (int z = 1; z >= -1; z--) {
            for (int x = -1; x <= 1; x++) {
                if (x == -1) {
                    offsets.add(new BlockPos(x, -1, z));
                } else {
                    if (x == 0 && z == 0) continue;
                    offsets.add(new BlockPos(x, 0, z));
                }
            }
        }
        return offsets;
    }

    @Override
    protected BlockState refineDummyState(BlockState baseState, BlockPos offset, Direction facing) {
        BlockState state = baseState;

        // Top row (y == 0) is FLAT
        if (offset.getY() == 0 && state.hasProperty(TentRoofBlock.FLAT)) {
            state = state.setValue(TentRoofBlock.FLAT, true);
        }

        // Back-most dummy positions (x <= -2) get wall texture + facing
        if (state.hasProperty(TentRoofBlock.IS_WALL) && state.hasProperty(TentRoofBlock.FACING)) {
            if (offset.getX() <= -2) {
                Direction worldFacing = rotateDirection(Direction.WEST, facing);
                state = state
                        .setValue(TentRoofBlock.IS_WALL, true)
                        .setValue(TentRoofBlock.FACING, worldFacing);
            }
        }

        return state;
    }

}
