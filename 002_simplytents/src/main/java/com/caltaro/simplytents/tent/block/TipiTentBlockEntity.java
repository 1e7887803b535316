/*
 * Binds a tent block entity to the tipi block-entity type from ModBlockEntities, leaving all other
 * behaviour to TentBlockEntity.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TipiTentBlockEntity extends TentBlockEntity {
    public TipiTentBlockEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModBlockEntities.TIPI_TENT_BLOCK_ENTITY.get(), pWorldPosition, pBlockState);
    }
}
