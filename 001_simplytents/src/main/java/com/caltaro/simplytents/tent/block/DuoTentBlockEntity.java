/*
 * Block entity for the duo tent; it passes the DUO_TENT_BLOCK_ENTITY registered type, the position
 * and the state to TentBlockEntity.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class DuoTentBlockEntity extends TentBlockEntity {

    public DuoTentBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.DUO_TENT_BLOCK_ENTITY.get(), pos, blockState);
    }
}
