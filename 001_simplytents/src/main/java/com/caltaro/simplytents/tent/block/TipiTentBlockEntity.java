/*
 * Tipi tent block entity: it passes its registered type to TentBlockEntity instead of using the
 * constructor that takes a color.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TipiTentBlockEntity extends TentBlockEntity {

    public TipiTentBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TIPI_TENT_BLOCK_ENTITY.get(), pos, state);
    }
}
