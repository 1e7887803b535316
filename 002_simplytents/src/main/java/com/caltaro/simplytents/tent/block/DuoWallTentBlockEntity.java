/*
 * Duo wall tent block entity: the constructor ties each instance to the registered duo wall type
 * and leaves all behavior to TentBlockEntity.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class DuoWallTentBlockEntity extends TentBlockEntity {

    public DuoWallTentBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.DUO_WALL_TENT_BLOCK_ENTITY.get(), pos, blockState);
    }
}
