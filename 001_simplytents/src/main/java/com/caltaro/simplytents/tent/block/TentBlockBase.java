/*
 * Tent block that carries a packed RGB base color and hands it to each TentBlockEntity it creates.
 * When a tent is placed on the server, a TentColor integer in the item's custom data may then
 * replace that color. Because setPlacedBy runs after the block entity already exists, the item
 * color overrides the base color rather than the reverse.
 */
package com.caltaro.simplytents.tent.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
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
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TentBlockEntity(pos, state, baseColor);
    }

    @Override
    public int getBaseColor() {
        return baseColor;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
    {
        super.setPlacedBy(level, pos, state, placer, stack);

        // Runs only on the server. Stacks without custom data, or without a TentColor key, keep
        // the base color set in newBlockEntity.
        if (!level.isClientSide && stack.has(DataComponents.CUSTOM_DATA) && stack.get(DataComponents.CUSTOM_DATA).copyTag().contains("TentColor"))
        {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof TentBlockEntity tentBE)
            {
                tentBE.setColor(stack.get(DataComponents.CUSTOM_DATA).copyTag().getInt("TentColor"));
            }
        }
    }


    public static TentBlockBase Tent(BlockBehaviour.Properties props) {
        // The factory fixes the base color, so callers supply only properties.
        return new TentBlockBase(props, 0xA9745B); // Default tan
    }
}
