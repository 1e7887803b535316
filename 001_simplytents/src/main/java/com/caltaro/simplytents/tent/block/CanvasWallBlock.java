/*
 * Places a canvas wall whose core block claims the two cells above it with dummy blocks that share
 * its facing, so its animated model and its interaction span three blocks. On placement it sets
 * the facing from the clicked side, checks that there is room above, places the dummies and copies
 * any saved color from the item's custom data into the block entity. Removing the block clears the
 * dummies. Sneaking with an empty hand packs the wall into an item that carries its current color,
 * and a dye averages its color into the stored one.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;
import com.caltaro.simplytents.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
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
		// Fallback color used when no block entity exists. The constructor passes the same literal
		// to the base class, so the two values must be kept in step.
		return 0xA9745B;
	}

	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

	// Half-block wall shapes per facing
	private static final VoxelShape NORTH_WALL = Block.box(0.0D, 0.0D, 8.0D, 16.0D, 16.0D, 16.0D);
	/**
	 * Coordinates are in sixteenths of a block. Each wall fills the half opposite its facing:
	 * NORTH fills z 8–16 and EAST fills x 0–8.
	 */
	private static final VoxelShape SOUTH_WALL = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 8.0D);
	private static final VoxelShape WEST_WALL = Block.box(8.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape EAST_WALL = Block.box(0.0D, 0.0D, 0.0D, 8.0D, 16.0D, 16.0D);

	public CanvasWallBlock(BlockBehaviour.Properties props) {
		super(props, 0xA9745B);
		// NORTH is only the default. Placement always sets the facing explicitly.
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Nullable
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		Direction clickedFace = context.getClickedFace();
		// Clicking a side face makes the facing equal that face. For example, clicking a block's
		// south face gives SOUTH, whose shape (z 0–8) sits flush against the clicked block.
		if (clickedFace.getAxis().isHorizontal()) {
			return this.defaultBlockState().setValue(FACING, clickedFace);
		}
		// A click on a top or bottom face turns the wall toward the placer.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		BlockPos upPos1 = pos.above();
		BlockPos upPos2 = pos.above(2);

		// Verify vertical clearance so the 3D tent model doesn't clip into other blocks
		if (level.getBlockState(upPos1).canBeReplaced() && level.getBlockState(upPos2).canBeReplaced()) {
			BlockState dummy = ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get().defaultBlockState().setValue(FACING, state.getValue(FACING));

			// Place dummy logic blocks for interaction and collision
			level.setBlock(upPos1, dummy, Block.UPDATE_ALL);
			level.setBlock(upPos2, dummy, Block.UPDATE_ALL);

			// Retrieve color data from the item tag to set it on the Block Entity
			BlockEntity be = level.getBlockEntity(pos);
			if (be instanceof CanvasWallBlockEntity canvasEntity) {
				// Only an item that carries a TentColor entry changes the block entity's color.
				// Any other item leaves the color untouched.
				if (stack.has(DataComponents.CUSTOM_DATA) && stack.get(DataComponents.CUSTOM_DATA).copyTag().contains("TentColor")) {
					canvasEntity.setColor(stack.get(DataComponents.CUSTOM_DATA).copyTag().getInt("TentColor"));
				}
			}
		} else {
			// Clearance check failed: drop the block as an item and prevent placement
			level.removeBlock(pos, false);
			if (placer instanceof Player player && !player.isCreative()) {
				Block.popResource(level, pos, stack.copyWithCount(1));
			}
		}
	}

	@Override
	public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Comparing blocks rather than states skips facing-only changes, so rotating or updating
		// the core keeps its dummies.
		if (!level.isClientSide && state.getBlock() != newState.getBlock()) {
			// Clean up dummy blocks above the core
			for (int i = 1; i <= 2; i++) {
				BlockPos dummyPos = pos.above(i);
				// Only dummy blocks are removed, so other blocks that happen to sit above are left
				// alone.
				if (level.getBlockState(dummyPos).getBlock() == ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get()) {
					level.removeBlock(dummyPos, false);
				}
			}
		}
		super.onRemove(state, level, pos, newState, isMoving);
	}

	// a wall has no tent shell: MyGeoBlock.onRemove must not clear the small tent's shell cells around it
	@Override
	protected java.util.List<BlockPos> templateRoofOffsets() { return java.util.List.of(); }

	@Override
	public BlockState rotate(BlockState state, Rotation rot) {
		return state.setValue(FACING, rot.rotate(state.getValue(FACING)));
	}

	@Override
	public BlockState mirror(BlockState state, Mirror mirror) {
		// A mirror is turned into the rotation it implies for the current facing, so the mirrored
		// result comes from rotate.
		return state.rotate(mirror.getRotation(state.getValue(FACING)));
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return switch (state.getValue(FACING)) {
			case NORTH -> NORTH_WALL;
			case SOUTH -> SOUTH_WALL;
			case WEST -> WEST_WALL;
			case EAST -> EAST_WALL;
			// FACING holds only horizontal values. The default branch exists because the switch
			// over Direction must be exhaustive.
			default -> NORTH_WALL;
		};
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		// The block is drawn by its block entity's renderer rather than by a static block model.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new CanvasWallBlockEntity(pos, state);
	}

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// The held item is read from the hand rather than from the stack parameter, and both
		// branches below test it.
		ItemStack heldItem = player.getItemInHand(hand);

		// Sneak + empty hand: pack the wall up into an item keeping its color
		if (player.isShiftKeyDown() && heldItem.isEmpty()) {
			// Only the server changes the world. The client still reports success so the
			// interaction registers on both sides.
			if (!level.isClientSide) {
				// Falls back to the base color if the block entity is missing.
				int currentColor = getBaseColor();
				BlockEntity be = level.getBlockEntity(pos);
				if (be instanceof CanvasWallBlockEntity canvasEntity) {
					currentColor = canvasEntity.getColor();
				}

				ItemStack drop = new ItemStack(this.asItem());
				CompoundTag tag = new CompoundTag();
				tag.putInt("TentColor", currentColor);
				drop.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

				// Remove dummy blocks above the core
				if (level.getBlockState(pos.above(1)).getBlock() == ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get()) {
					level.removeBlock(pos.above(1), false);
				}
				if (level.getBlockState(pos.above(2)).getBlock() == ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get()) {
					level.removeBlock(pos.above(2), false);
				}

				// The dummies are already gone here, so the onRemove triggered by setting air
				// finds nothing left to clean up.
				level.removeBlockEntity(pos);
				level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);

				// Creative players get no item back, matching how placement treats them.
				if (!player.isCreative()) {
					player.getInventory().placeItemBackInInventory(drop);
				}
				level.playSound(null, pos, SoundEvents.WOOL_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
			}
			return ItemInteractionResult.sidedSuccess(level.isClientSide);
		}

		// Coloring Logic
		if (heldItem.getItem() instanceof DyeItem dyeItem) {
			if (!level.isClientSide) {
				BlockEntity be = level.getBlockEntity(pos);
				if (be instanceof CanvasWallBlockEntity canvasEntity) {
					// The current color is blended with the dye's firework color through
					// blendTentColors. Dyeing again keeps moving the color toward the dye.
					int newColor = blendTentColors(canvasEntity.getColor(), dyeItem.getDyeColor().getFireworkColor());
					canvasEntity.setColor(newColor);
					level.playSound(null, pos, SoundEvents.DYE_USE, SoundSource.BLOCKS, 1.0F, 1.0F);
				}
				// Outside creative mode, each successful dye use consumes one dye.
				if (!player.isCreative()) heldItem.shrink(1);
			}
			return ItemInteractionResult.sidedSuccess(level.isClientSide);
		}

		// Any other item or action falls through to the base class handling.
		return super.useItemOn(stack, state, level, pos, player, hand, hit);
	}

	/**
	 * Averages each 8-bit RGB channel separately and rounds down, and the result has no bits above
	 * 24. For example, 0xA9745B blended with 0x000000 gives 169/2=84, 116/2=58 and 91/2=45, which
	 * is 0x543A2D.
	 */
	protected static int blendTentColors(int original, int dyeColor) {
		int r = ((original >> 16 & 255) + (dyeColor >> 16 & 255)) / 2;
		int g = ((original >> 8 & 255) + (dyeColor >> 8 & 255)) / 2;
		int b = ((original & 255) + (dyeColor & 255)) / 2;
		return r << 16 | g << 8 | b;
	}
}
