/*
 * Duo roof tent block entity: the constructor ties each instance to the registered duo roof type
 * and leaves all behavior to TentBlockEntity.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class DuoRoofTentBlockEntity extends TentBlockEntity {

    public DuoRoofTentBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.DUO_ROOF_TENT_BLOCK_ENTITY.get(), pos, blockState);
    }
}
