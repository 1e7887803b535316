/*
 * Defines a block that is never drawn and gives a small, low box for both of its VoxelShape
 * queries. The box is inset a quarter block from each side and only a tenth of a block tall, so
 * the block sits as a thin pad in the middle of its cell.
 */
package com.caltaro.simplytents.tent.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TentAnchorBlock extends Block {

    // Small, low footprint centered in the block
    private static final VoxelShape SMALL_HITBOX =
            Shapes.m_83048_(0.25, 0.0, 0.25, 0.75, 0.1, 0.75);

    public TentAnchorBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(-1.0F, 3600000.0F)
                .m_60955_()
                .m_222994_());
    }

    @Override
    public RenderShape m_7514_(BlockState state)
    {
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
    {
        // Both shape overrides return the same shared shape regardless of state, position or
        // context, so every placement has an identical box.
        return SMALL_HITBOX;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
    {
        return SMALL_HITBOX;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter world, BlockPos pos)
    {
        // Returns zero for every state and position.
        return 0;
    }

    @Override
    public boolean m_7923_(BlockState state)
    {
        // Returns false for every state.
        return false;
    }
}
