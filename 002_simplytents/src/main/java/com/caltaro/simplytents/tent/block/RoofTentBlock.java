/*
 * Defines a tent block that supplies its own block entity type and a flat roof template for
 * TentBlockBase. The template is the eight cells around the core on the core's own layer, and the
 * core cell is left to the block entity.
 */
package com.caltaro.simplytents.tent.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class RoofTentBlock extends TentBlockBase {

    public RoofTentBlock(BlockBehaviour.Properties props) {
        // The same colour value the basic TentColor tent passes to TentBlockBase.
        super(props, 0xA9745B);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RoofTentBlockEntity(pos, state);
    }

    @Override
    protected List<BlockPos> templateRoofOffsets() {
        List<BlockPos> offsets = new ArrayList<>();

        // Flat roof on the core's layer, open sides
        for (int z = 1; z >= -1; z--) {
            for (int x = -1; x <= 1; x++) {
                if (x == 0 && z == 0) continue; // skip BE position
                offsets.add(new BlockPos(x, 0, z));
            }
        }

        // The result holds eight offsets in rows z=1, 0, -1 with x rising in each row, so the
        // first is (-1,0,1) and the last is (1,0,-1).
        return offsets;
    }
}
