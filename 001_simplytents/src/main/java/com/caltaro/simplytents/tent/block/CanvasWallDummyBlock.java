/*
 * An invisible half-cell wall segment that stands above a CANVAS_WALL_BLOCK and forwards player
 * interaction and breaking down to it. Its hitbox is chosen from the horizontal FACING property.
 * useItemOn and playerWillDestroy both scan the one or two positions directly below, and the first
 * main wall block they find receives a re-targeted hit or is destroyed. If neither position holds
 * one, the interaction falls through to default handling and only this block breaks.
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
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CanvasWallDummyBlock extends Block {
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

	/**
	 * Coordinates are in sixteenths of a block, so a north-facing wall fills z 8 to 16, the
	 * southern half of the cell.
	 */
	private static final VoxelShape NORTH_WALL = Block.box(0.0D, 0.0D, 8.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape SOUTH_WALL = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 8.0D);
	private static final VoxelShape WEST_WALL = Block.box(8.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape EAST_WALL = Block.box(0.0D, 0.0D, 0.0D, 8.0D, 16.0D, 16.0D);

	public CanvasWallDummyBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// A freshly placed block faces NORTH unless placement code sets another value.
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return switch (state.getValue(FACING)) {
			case NORTH -> NORTH_WALL;
			case SOUTH -> SOUTH_WALL;
			case WEST -> WEST_WALL;
			case EAST -> EAST_WALL;
			// Direction also has UP and DOWN, so the switch expression needs a default to be
			// exhaustive, even though FACING only holds horizontal values.
			default -> NORTH_WALL;
		};
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		// Nothing is drawn for this block, but getShape still gives it a hitbox that players can
		// click and break.
		return RenderShape.INVISIBLE;
	}

	// --- THE HITBOX & BREAKING PASSTHROUGH ---

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// The scan starts one block below and checks at most pos-1 and pos-2.
		BlockPos checkPos = pos.below();

		// Passthrough interaction. Check down 1 and down 2 for the main block.
		for (int i = 0; i < 2; i++) {
			BlockState checkState = level.getBlockState(checkPos);
			if (checkState.getBlock() == ModBlocks.CANVAS_WALL_BLOCK.get()) {
				// Re-target the hit result at the core block we pass it to.
				BlockHitResult offsetHit = new BlockHitResult(hit.getLocation(), hit.getDirection(), checkPos, hit.isInside());
				// The hit location and face are kept and only the block position is changed, so
				// the main block handles the click as if it had been clicked itself.
				return checkState.useItemOn(stack, level, player, hand, offsetHit);
			}
			checkPos = checkPos.below();
		}

		// Reached when neither of the two positions below holds a main wall block.
		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		// Passthrough destruction
		if (!level.isClientSide) {
			// This check runs only on the server side, so the main block is destroyed once and not
			// again on the client.
			BlockPos checkPos = pos.below();
			for (int i = 0; i < 2; i++) {
				BlockState checkState = level.getBlockState(checkPos);
				if (checkState.getBlock() == ModBlocks.CANVAS_WALL_BLOCK.get()) {
					// Items drop unless the player is in creative mode.
					level.destroyBlock(checkPos, !player.isCreative());
					// Only the nearest main block is destroyed, even if another one lies below it.
					break;
				}
				checkPos = checkPos.below();
			}
		}
		// The parent call still runs, so this block's own removal goes ahead whether or not a main
		// block was found.
		return super.playerWillDestroy(level, pos, state, player);
	}
}
