/*
 * A block entity that adds nothing of its own to TentBlockEntity: its constructor passes the type,
 * position and state straight to the parent.
 */
package com.caltaro.simplytents.tent.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class CanvasWallBlockEntity extends TentBlockEntity {

	public CanvasWallBlockEntity(@NotNull BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
		super(pType, pPos, pBlockState);
	}

}
