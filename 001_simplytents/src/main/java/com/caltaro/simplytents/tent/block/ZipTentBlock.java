/*
 * Defines the zip tent form of TentBlockBase, with an OPEN property for its doorway flap. Its
 * template offsets are relative to the tent block itself: negative y lies below it, z = -2 is the
 * front and z = 2 is the back. The offsets are supplied through the overridden template methods,
 * and refineDummyState marks the front and back strips as walls facing outward. Using the tent
 * with an empty hand while standing flips OPEN on the tent block and on the three doorway cells,
 * rotated into world space by FACING.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class ZipTentBlock extends TentBlockBase {
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;

    public ZipTentBlock(BlockBehaviour.Properties props) {
        super(props, 0xA9745B);
        // Starts from the parent's default state so the parent's properties keep their defaults,
        // and adds OPEN as false.
        registerDefaultState(defaultBlockState().setValue(OPEN, false));
    }


    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(OPEN);
    }

    // BlockEntity required for color storage (use custom Zip BE)
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ZipTentBlockEntity(pos, state);
    }

    // Template offsets
    protected List<BlockPos> templateDoorwayOffsets() {
        // Three stacked cells at x = 0 on the front row, with y from -3 to -1. The roof list
        // includes them and the toggle looks them up, so both follow any change made here.
        List<BlockPos> p = new ArrayList<>();
        // Doorway on the front in template space. Z=-2 is the front per template convention.
        p.add(new BlockPos(0, -3, -2)); // bottom
        p.add(new BlockPos(0, -2, -2)); // middle
        p.add(new BlockPos(0, -1, -2)); // top
        return p;
    }

    @Override
    protected List<BlockPos> templateRoofOffsets() {
        List<BlockPos> p = new ArrayList<>();
        // Roof and wall dummies around the interior
        for (int z = 2; z >= -2; z--) { // back -> front
            // Side walls at x = ±2 cover only the three middle rows, which leaves out the four
            // corner columns.
            boolean sideZ = (z <= 1 && z >= -1);
            if (sideZ) {
                p.add(new BlockPos(-2, -3, z));
                p.add(new BlockPos(-2, -2, z));
                p.add(new BlockPos(2, -3, z));
                p.add(new BlockPos(2, -2, z));
            }
            p.add(new BlockPos(-1, -1, z));
            p.add(new BlockPos(1, -1, z));

            // The ridge at y = 0 skips z = 0, which is the tent block's own cell.
            if (z != 0) p.add(new BlockPos(0, 0, z));

            if (z == -2) { // front
                p.add(new BlockPos(-1, -3, z));
                p.add(new BlockPos(-1, -2, z));
                p.add(new BlockPos(1, -3, z));
                p.add(new BlockPos(1, -2, z));
                // doorway flap segments
                p.addAll(templateDoorwayOffsets());
            } else if (z == 2) { // back
                p.add(new BlockPos(-1, -3, z));
                p.add(new BlockPos(-1, -2, z));
                p.add(new BlockPos(1, -3, z));
                p.add(new BlockPos(1, -2, z));
                p.add(new BlockPos(0, -3, z));
                p.add(new BlockPos(0, -2, z));
                p.add(new BlockPos(0, -1, z));
            }
        }
        return p;
    }

    @Override
    protected List<BlockPos> templateInteriorOffsets() {
        List<BlockPos> p = new ArrayList<>();
        // Every cell of a 3 by 3 by 5 box, with x from -1 to 1, y from -3 to -1 and z from 2 to
        // -2, which gives 45 offsets.
        for (int x = -1; x <= 1; x++) {
            for (int y = -3; y <= -1; y++) {
                for (int z = 2; z >= -2; z--) {
                    p.add(new BlockPos(x, y, z));
                }
            }
        }
        return p;
    }

    /**
     * Keeps the parent's result and, for dummies that have IS_WALL and FACING, marks any offset
     * with z at most -2 as a wall facing north and any with z at least 2 as facing south, then
     * rotates that by the tent's facing. For example, offset (1, -2, 2) becomes a wall with FACING
     * rotateDirection(SOUTH, facing), while rows -1 to 1 stay as the parent made them.
     */
    @Override
    protected BlockState refineDummyState(BlockState state, BlockPos templateOffset, Direction facing) {
        // Start with base definition for this archetype
        BlockState refined = super.refineDummyState(state, templateOffset, facing);

        // Ensure wall strips along front (z=-2) and back (z=+2) use IS_WALL roof variant
        if (refined.hasProperty(TentRoofBlock.IS_WALL) && refined.hasProperty(TentRoofBlock.FACING)) {
            boolean setWall = false;
            Direction wallFacing = Direction.NORTH; // default front side
            if (templateOffset.getZ() <= -2) {
                setWall = true;
                wallFacing = Direction.NORTH;
            } else if (templateOffset.getZ() >= 2) {
                setWall = true;
                wallFacing = Direction.SOUTH;
            }
            if (setWall) {
                Direction worldDir = rotateDirection(wallFacing, facing);
                refined = refined.setValue(TentRoofBlock.IS_WALL, true).setValue(TentRoofBlock.FACING, worldDir);
            }
        }
        return refined;
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Empty hand, not crouching: toggle the doorway flap
        if (!player.isCrouching() && player.getItemInHand(hand).isEmpty()) {
            if (!level.isClientSide) {
                // The new value comes from the clicked state; the tent block is written first and
                // the doorway cells after it.
                boolean willOpen = !state.getValue(OPEN);
                level.setBlock(pos, state.setValue(OPEN, willOpen), Block.UPDATE_ALL);
                level.playSound(null, pos, willOpen ? SoundEvents.WOOL_BREAK : SoundEvents.WOOL_PLACE, SoundSource.BLOCKS, 1f, 1.2f);
                Direction facing = state.getValue(FACING);
                // Each doorway offset is rotated into world space by the tent's FACING, and only
                // cells that still hold the roof block get the new OPEN value.
                for (BlockPos offset : templateDoorwayOffsets()) {
                    BlockPos worldPos = rotate(pos, offset, facing);
                    BlockState doorState = level.getBlockState(worldPos);
                    if (doorState.getBlock() == ModBlocks.TENT_ROOF_BLOCK.get()) {
                        level.setBlockAndUpdate(worldPos, doorState.setValue(TentRoofBlock.OPEN, willOpen));
                    }
                }
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hit);
    }

}
