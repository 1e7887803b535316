/*
 * Gives the canvas wall its own block entity type and passes its position and state to the shared
 * tent block entity base.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CanvasWallBlockEntity extends TentBlockEntity {
    public CanvasWallBlockEntity(BlockPos pos, BlockState state) {
        // The type is read from the registry entry each time an instance is built.
        super(ModBlockEntities.CANVAS_WALL_BE.get(), pos, state);
    }
}
