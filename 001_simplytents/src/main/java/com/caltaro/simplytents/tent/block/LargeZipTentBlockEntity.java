/*
 * Gives TentBlockEntity the LARGE_ZIP_TENT_BLOCK_ENTITY type, read from its holder on each
 * construction, and adds no state or behavior.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class LargeZipTentBlockEntity extends TentBlockEntity {

    public LargeZipTentBlockEntity(BlockPos pos, BlockState blockState) {
        super(
            ModBlockEntities.LARGE_ZIP_TENT_BLOCK_ENTITY.get(), pos, blockState
        );
    }

}
