/*
 * Gives TentBlockEntity the SMALL_TIPI_TENT_BLOCK_ENTITY type, read from its holder on each
 * construction, and adds no state or behavior of its own.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SmallTipiTentBlockEntity extends TentBlockEntity {

    public SmallTipiTentBlockEntity(BlockPos pos, BlockState blockState) {
        super(
                ModBlockEntities.SMALL_TIPI_TENT_BLOCK_ENTITY.get(), pos, blockState
        );
    }

}
