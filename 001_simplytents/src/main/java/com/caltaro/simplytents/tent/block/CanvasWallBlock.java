package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;
import com.caltaro.simplytents.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class CanvasWallBlock extends TentBlockBase {

	@Override
	public int getBaseColor() {
		return 0xA9745B;
	}

	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

	// Half-block wall shapes per facing
	private static final VoxelShape NORTH_WALL = Block.m_49796_(0.0D, 0.0D, 8.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape SOUTH_WALL = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 8.0D);
	private static final VoxelShape WEST_WALL = Block.m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape EAST_WALL = Block.m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 16.0D, 16.0D);

	public CanvasWallBlock(BlockBehaviour.Properties props) {
		super(props, 0xA9745B);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Direction clickedFace = context.m_43719_();
		if (clickedFace.m_122434_().m_122479_()) {
			return this.m_49966_().m_61124_(FACING, clickedFace);
		}
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		BlockPos upPos1 = pos.m_7494_();
		BlockPos upPos2 = pos.m_6630_(2);

		// Verify vertical clearance so the 3D tent model doesn't clip into other blocks
		if (level.m_8055_(upPos1).m_247087_() && level.m_8055_(upPos2).m_247087_()) {
			BlockState dummy = ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get().m_49966_().m_61124_(FACING, state.m_61143_(FACING));

			// Place dummy logic blocks for interaction and collision
			level.m_7731_(upPos1, dummy, 3);
			level.m_7731_(upPos2, dummy, 3);

			// Retrieve color data from the item tag to set it on the Block Entity
			BlockEntity be = level.m_7702_(pos);
			if (be instanceof CanvasWallBlockEntity canvasEntity) {
				if (stack.m_41782_() && stack.m_41783_().m_128441_("TentColor")) {
					canvasEntity.setColor(stack.m_41783_().m_128451_("TentColor"));
				}
			}
		} else {
			// Clearance check failed: drop the block as an item and prevent placement
			level.m_7471_(pos, false);
			if (placer instanceof Player player && !player.m_7500_()) {
				Block.m_49840_(level, pos, new ItemStack(this.m_5456_()));
			}
		}
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		if (!level.f_46443_ && state.m_60734_() != newState.m_60734_()) {
			// Clean up dummy blocks above the core
			for (int i = 1; i <= 2; i++) {
				BlockPos dummyPos = pos.m_6630_(i);
				if (level.m_8055_(dummyPos).m_60734_() == ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get()) {
					level.m_7471_(dummyPos, false);
				}
			}
		}
		super.m_6810_(state, level, pos, newState, isMoving);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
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
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new CanvasWallBlockEntity(ModBlockEntities.CANVAS_WALL_BLOCK_ENTITY.get(), pos, state);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		ItemStack heldItem = player.m_21120_(hand);

		// Sneak + empty hand: pack the wall up into an item keeping its color
		if (player.m_6144_() && heldItem.m_41619_()) {
			if (!level.f_46443_) {
				int currentColor = getBaseColor();
				BlockEntity be = level.m_7702_(pos);
				if (be instanceof CanvasWallBlockEntity canvasEntity) {
					currentColor = canvasEntity.getColor();
				}

				ItemStack drop = new ItemStack(this.m_5456_());
				CompoundTag tag = drop.m_41784_();
				tag.m_128405_("TentColor", currentColor);

				// Remove dummy blocks above the core
				if (level.m_8055_(pos.m_6630_(1)).m_60734_() == ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get()) {
					level.m_7471_(pos.m_6630_(1), false);
				}
				if (level.m_8055_(pos.m_6630_(2)).m_60734_() == ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get()) {
					level.m_7471_(pos.m_6630_(2), false);
				}

				level.m_46747_(pos);
				level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

				if (!player.m_7500_()) {
					player.m_150109_().m_150079_(drop);
				}
				level.m_5594_(null, pos, SoundEvents.f_12639_, SoundSource.BLOCKS, 1.0F, 1.0F);
			}
			return InteractionResult.m_19078_(level.f_46443_);
		}

		// Coloring Logic
		if (heldItem.m_41720_() instanceof DyeItem dyeItem) {
			if (!level.f_46443_) {
				BlockEntity be = level.m_7702_(pos);
				if (be instanceof CanvasWallBlockEntity canvasEntity) {
					int newColor = blendTentColors(canvasEntity.getColor(), dyeItem.m_41089_().m_41070_());
					canvasEntity.setColor(newColor);
					level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0F, 1.0F);
				}
				if (!player.m_7500_()) heldItem.m_41774_(1);
			}
			return InteractionResult.m_19078_(level.f_46443_);
		}

		return super.m_6227_(state, level, pos, player, hand, hit);
	}

	protected static int blendTentColors(int original, int dyeColor) {
		int r = ((original >> 16 & 255) + (dyeColor >> 16 & 255)) / 2;
		int g = ((original >> 8 & 255) + (dyeColor >> 8 & 255)) / 2;
		int b = ((original & 255) + (dyeColor & 255)) / 2;
		return r << 16 | g << 8 | b;
	}
}
