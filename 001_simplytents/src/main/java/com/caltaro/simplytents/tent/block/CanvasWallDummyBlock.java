package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

	private static final VoxelShape NORTH_WALL = Block.m_49796_(0.0D, 0.0D, 8.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape SOUTH_WALL = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 8.0D);
	private static final VoxelShape WEST_WALL = Block.m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape EAST_WALL = Block.m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 16.0D, 16.0D);

	public CanvasWallDummyBlock(BlockBehaviour.Properties properties) {
		super(properties);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return switch (state.m_61143_(FACING)) {
			case NORTH -> NORTH_WALL;
			case SOUTH -> SOUTH_WALL;
			case WEST -> WEST_WALL;
			case EAST -> EAST_WALL;
			default -> NORTH_WALL;
		};
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.INVISIBLE;
	}

	// --- THE HITBOX & BREAKING PASSTHROUGH ---

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		BlockPos checkPos = pos.m_7495_();

		// Passthrough interaction. Check down 1 and down 2 for the main block.
		for (int i = 0; i < 2; i++) {
			BlockState checkState = level.m_8055_(checkPos);
			if (checkState.m_60734_() == ModBlocks.CANVAS_WALL_BLOCK.get()) {
				// Re-target the hit result at the core block we pass it to.
				BlockHitResult offsetHit = new BlockHitResult(hit.m_82450_(), hit.m_82434_(), checkPos, hit.m_82436_());
				return checkState.m_60664_(level, player, hand, offsetHit);
			}
			checkPos = checkPos.m_7495_();
		}

		return InteractionResult.PASS;
	}

	@Override
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		// Passthrough destruction
		if (!level.f_46443_) {
			BlockPos checkPos = pos.m_7495_();
			for (int i = 0; i < 2; i++) {
				BlockState checkState = level.m_8055_(checkPos);
				if (checkState.m_60734_() == ModBlocks.CANVAS_WALL_BLOCK.get()) {
					level.m_46961_(checkPos, !player.m_7500_());
					break;
				}
				checkPos = checkPos.m_7495_();
			}
		}
		super.m_5707_(level, pos, state, player);
	}
}
