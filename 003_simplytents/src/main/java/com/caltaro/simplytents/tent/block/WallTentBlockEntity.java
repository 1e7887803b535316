/*
 * A block entity for the wall tent that ties the shared TentBlockEntity behaviour to the
 * registered WALL_TENT_BLOCK_ENTITY type; it is created by WallTentBlock.newBlockEntity.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class WallTentBlockEntity extends TentBlockEntity
{
	public WallTentBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.WALL_TENT_BLOCK_ENTITY.get(), pos, state);
	}
}
