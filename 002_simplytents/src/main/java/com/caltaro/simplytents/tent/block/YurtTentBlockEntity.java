/*
 * Ties the yurt tent block entity to its registered type; position and state pass straight through
 * to TentBlockEntity.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class YurtTentBlockEntity extends TentBlockEntity {
    public YurtTentBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.YURT_TENT_BLOCK_ENTITY.get(), pos, state);
    }
}
