/*
 * A tent block that keeps ZipTentBlock's footprint and door behaviour and changes only the block
 * entity it creates.
 */
package com.caltaro.simplytents.tent.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.Nullable;

// Zip tent footprint; the door opens like the zip tent's
public class SmallTipiTentBlock extends ZipTentBlock {
    /**
     * Aliases the parent's property rather than creating a new one, so code using either name
     * reads the same open flag.
     */
    public static final BooleanProperty OPEN = ZipTentBlock.OPEN;

    public SmallTipiTentBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SmallTipiTentBlockEntity(pos, state);
    }
}
