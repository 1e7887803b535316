/*
 * A non-core segment of a zip canvas wall that sits above a core block and stores its facing,
 * whether it is the top segment, and whether the wall is open. An open lower segment has no
 * collision or outline, so it works as a doorway, while the top segment keeps its shape. Item use
 * and player breaking are forwarded to the core block found within two blocks below, so the core
 * handles the interaction and the cleanup.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ZipCanvasWallDummyBlock extends CanvasWallDummyBlock {
    /**
     * Marks the uppermost segment, which stays solid and outlined even when OPEN is true.
     */
    public static final BooleanProperty TOP = BooleanProperty.create("top");
    public static final BooleanProperty OPEN = BooleanProperty.create("open");

    public ZipCanvasWallDummyBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(TOP, false)
                .setValue(OPEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property set in the constructor's default state must be registered here, otherwise
        // setValue on the state would throw.
        builder.add(FACING, TOP, OPEN);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Top wall segment: always collidable so you can't walk through the roof
        // Lower segments: no collision when open (passable doorway)
        if (!state.getValue(TOP) && state.getValue(OPEN)) {
            // For example, a lower segment with OPEN true and TOP false returns an empty shape, so
            // entities walk through it.
            return Shapes.empty();
        }
        return ZipCanvasWallBlock.facingShape(state.getValue(FACING));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Keep outline visible above
        if (!state.getValue(TOP) && state.getValue(OPEN)) {
            // An empty outline also lets the player's cursor pass through the open doorway to
            // whatever is behind it.
            return Shapes.empty();
        }
        return ZipCanvasWallBlock.facingShape(state.getValue(FACING));
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Find the core wall block by scanning down up to two blocks
        BlockPos checkPos = pos.below();
        // Only pos.below() and pos.below(2) are checked; a segment at y=66 looks at 65 and 64, so
        // a core at 63 is never found.
        for (int i = 0; i < 2; i++) {
            BlockState checkState = level.getBlockState(checkPos);
            if (checkState.getBlock() == ModBlocks.ZIP_CANVAS_WALL_BLOCK.get()) {
                // The hit is rebuilt with the core's position so the core's handler sees its own
                // block position rather than this segment's.
                BlockHitResult coreHit = new BlockHitResult(hit.getLocation(), hit.getDirection(), checkPos, hit.isInside());
                return checkState.useItemOn(stack, level, player, hand, coreHit);
            }
            checkPos = checkPos.below();
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // The world is only changed on the server, so drops and block removal are not duplicated
        // on the client.
        if (!level.isClientSide) {
            // Locate the core wall down the stack and remove it to trigger drops/cleanup
            BlockPos checkPos = pos.below();
            for (int i = 0; i < 2; i++) {
                BlockState checkState = level.getBlockState(checkPos);
                if (checkState.getBlock() == ModBlocks.ZIP_CANVAS_WALL_BLOCK.get()) {
                    // The core drops its items only when the player is not in creative mode.
                    level.destroyBlock(checkPos, !player.isCreative());
                    break;
                }
                checkPos = checkPos.below();
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
