package com.caltaro.simplytents.tent.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class TentBlockBase extends MyGeoBlock
{
    private final int baseColor;

    public TentBlockBase(BlockBehaviour.Properties props, int baseColor) {
        super(props);
        this.baseColor = baseColor;
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TentBlockEntity(pos, state, baseColor);
    }

    @Override
    public int getBaseColor() {
        return baseColor;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
    {
        super.m_6402_(level, pos, state, placer, stack);

        if (!level.f_46443_ && stack.m_41782_() && stack.m_41783_().m_128441_("TentColor"))
        {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof TentBlockEntity tentBE)
            {
                tentBE.setColor(stack.m_41783_().m_128451_("TentColor"));
            }
        }
    }


    public static TentBlockBase Tent(BlockBehaviour.Properties props) {
        return new TentBlockBase(props, 0xA9745B); // Default tan
    }
}
