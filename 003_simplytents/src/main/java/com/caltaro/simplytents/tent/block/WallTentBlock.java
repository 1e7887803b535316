/*
 * The wall tent block creates WallTentBlockEntity instances and turns the inherited placement
 * facing a quarter turn counter-clockwise. It also supplies its own roof offset template for
 * TentBlockBase to use.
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
        // This colour is what TentBlockItem's two-argument constructor picks up through
        // getBaseColor.
        super(props, 0xA9745B);
    }
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WallTentBlockEntity(pos, state);
    }
    @Override
    protected Direction getPlacementFacing(LivingEntity placer) {
        // A base facing of NORTH becomes WEST, and EAST becomes NORTH.
        Direction original = super.getPlacementFacing(placer);
        return original.getCounterClockWise();
    }

    @Override
    protected List<BlockPos> templateRoofOffsets() {
        // The template holds 14 offsets: 6 in the top cap (x=-2, y=-3 and -2, for z 1 to -1) and 8
        // in the ring.
        List<BlockPos> offsets = new ArrayList<>();

        // Top cap (2 layers deep)
        for (int z = 1; z >= -1; z--) {
            offsets.add(new BlockPos(-2, -3, z));
            offsets.add(new BlockPos(-2, -2, z));
        }


        // Main bottom ring with an opening in the center
        for (int z = 1; z >= -1; z--) {
            for (int x = -1; x <= 1; x++) {
                // The x=-1 column of the ring sits one level lower, at y=-1, while x=0 and x=1
                // stay at y=0.
                if (x == -1) {
                    offsets.add(new BlockPos(x, -1, z));
                } else if (x == 0 && z == 0) {
                    continue; // center gap
                } else {
                    offsets.add(new BlockPos(x, 0, z));
                }
            }
        }

        return offsets;
    }


}
