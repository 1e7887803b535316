/*
 * Implements a canvas wall three blocks tall that can be unzipped. The base block holds FACING and
 * OPEN, and placing it fills the two cells above with dummy blocks that copy its facing and follow
 * its OPEN value. The color lives in the block entity: it is seeded from the item's TentColor
 * custom data on placement and written back into the item on pickup. Interactions are checked in a
 * fixed order: crouching with an empty hand picks the wall up, a dye blends its color, and any
 * other empty-hand use toggles the base and its dummies together.
 */
package com.caltaro.simplytents.tent.block;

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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ZipCanvasWallBlock extends CanvasWallBlock {
    /**
     * True while unzipped; toggleOpen keeps the dummies' own OPEN property equal to this value.
     */
    public static final BooleanProperty OPEN = BooleanProperty.create("open");

    public ZipCanvasWallBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(OPEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers only FACING and OPEN, without calling the parent builder, so these are the
        // only properties a state of this block has.
        builder.add(FACING, OPEN);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Validate and place dummies at +1 and +2 upward from base
        BlockPos mid = pos.above();
        BlockPos top = pos.above(2);
        // Both cells above must be replaceable; otherwise the base just placed is removed again,
        // so a partial wall is not left behind.
        if (level.getBlockState(mid).canBeReplaced() && level.getBlockState(top).canBeReplaced()) {
            // The middle dummy gets TOP false and the upper one TOP true, and both start closed.
            BlockState dummyMid = ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get().defaultBlockState()
                    .setValue(ZipCanvasWallDummyBlock.FACING, state.getValue(FACING))
                    .setValue(ZipCanvasWallDummyBlock.TOP, false)
                    .setValue(ZipCanvasWallDummyBlock.OPEN, false);
            BlockState dummyTop = ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get().defaultBlockState()
                    .setValue(ZipCanvasWallDummyBlock.FACING, state.getValue(FACING))
                    .setValue(ZipCanvasWallDummyBlock.TOP, true)
                    .setValue(ZipCanvasWallDummyBlock.OPEN, false);
            level.setBlock(mid, dummyMid, Block.UPDATE_ALL);
            level.setBlock(top, dummyTop, Block.UPDATE_ALL);

            // Initialize color from item
            BlockEntity be = level.getBlockEntity(pos);
            // The color is copied only when the stack's custom data holds a TentColor entry;
            // otherwise the block entity keeps its own starting color.
            if (be instanceof TentBlockEntity wall && stack.has(DataComponents.CUSTOM_DATA) && stack.get(DataComponents.CUSTOM_DATA).copyTag().contains("TentColor")) {
                wall.setColor(stack.get(DataComponents.CUSTOM_DATA).copyTag().getInt("TentColor"));
            }
        } else {
            level.removeBlock(pos, false);
            // A non-creative player gets one item back at the base position; any other placer gets
            // nothing.
            if (placer instanceof Player p && !p.isCreative()) {
                Block.popResource(level, pos, stack.copyWithCount(1));
            }
        }
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only on the server and only when the block really changes; toggling OPEN swaps
        // between states of the same block, so the dummies survive that.
        if (!level.isClientSide && state.getBlock() != newState.getBlock()) {
            // Remove dummies above
            for (int i = 1; i <= 2; i++) {
                BlockPos up = pos.above(i);
                // A cell is cleared only if it still holds the dummy, which leaves any other block
                // that took its place untouched.
                if (level.getBlockState(up).getBlock() == ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()) {
                    level.removeBlock(up, false);
                }
            }
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack heldStack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The held item is read from the hand again. The checks below run in order, so crouching
        // with an empty hand always picks the wall up and never toggles it.
        ItemStack stack = player.getItemInHand(hand);

        // Shift + empty: pick up
        if (player.isShiftKeyDown() && stack.isEmpty()) {
            if (!level.isClientSide) {
                // Falls back to getBaseColor() when no TentBlockEntity is found at this position.
                int currentColor = getBaseColor();
                BlockEntity be = level.getBlockEntity(pos);
                if (be instanceof TentBlockEntity wall) {
                    currentColor = wall.getColor();
                }
                ItemStack drop = new ItemStack(this.asItem());
                CompoundTag tag = new CompoundTag();
                tag.putInt("TentColor", currentColor);
                drop.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

                // Remove dummies
                if (level.getBlockState(pos.above(1)).getBlock() == ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()) {
                    level.removeBlock(pos.above(1), false);
                }
                if (level.getBlockState(pos.above(2)).getBlock() == ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()) {
                    level.removeBlock(pos.above(2), false);
                }

                level.removeBlockEntity(pos);
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                // In creative mode no item is given, but the wall is still removed.
                if (!player.isCreative()) {
                    player.getInventory().placeItemBackInInventory(drop);
                }
                level.playSound(null, pos, SoundEvents.WOOL_BREAK, SoundSource.BLOCKS, 1f, 1f);
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }

        // Dye: blend color
        if (stack.getItem() instanceof DyeItem dyeItem) {
            if (!level.isClientSide) {
                BlockEntity be = level.getBlockEntity(pos);
                if (be instanceof TentBlockEntity wall) {
                    wall.setColor(blendTentColors(wall.getColor(), dyeItem.getDyeColor().getFireworkColor()));
                    level.playSound(null, pos, SoundEvents.DYE_USE, SoundSource.BLOCKS, 1f, 1f);
                }
                if (!player.isCreative()) {
                    stack.shrink(1);
                }
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }

        if (stack.isEmpty()) {
            if (!level.isClientSide) {
                toggleOpen(level, pos, state);
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        // Any other held item is left to the default block interaction.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Derives the new value from the passed base state instead of reading the level again, writes
     * it to the base, then to each of the two cells above that still holds the dummy. Opening
     * plays the wool break sound and closing plays the wool place sound.
     */
    void toggleOpen(Level level, BlockPos basePos, BlockState baseState) {
        boolean nowOpen = !baseState.getValue(OPEN);
        // Toggle base block
        level.setBlock(basePos, baseState.setValue(OPEN, nowOpen), Block.UPDATE_ALL);
        // Toggle dummies above
        for (int i = 1; i <= 2; i++) {
            BlockPos up = basePos.above(i);
            BlockState upState = level.getBlockState(up);
            if (upState.getBlock() == ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()) {
                level.setBlock(up, upState.setValue(ZipCanvasWallDummyBlock.OPEN, nowOpen), Block.UPDATE_ALL);
            }
        }
        level.playSound(null, basePos, nowOpen ? SoundEvents.WOOL_BREAK : SoundEvents.WOOL_PLACE, SoundSource.BLOCKS, 0.6f, 1.1f);
    }

    // Collision = thin face based on FACING; also used for outline
    private static final VoxelShape SHAPE_NORTH =
        Block.box(0, 0, 8, 16, 16, 16);
    /**
     * Each shape is a full-height half block 8 pixels deep; for example, the north shape spans z
     * from 8 to 16, the half toward positive z.
     */
    private static final VoxelShape SHAPE_SOUTH =
        Block.box(0, 0, 0, 16, 16, 8);
    private static final VoxelShape SHAPE_EAST =
        Block.box(0, 0, 0, 8, 16, 16);
    private static final VoxelShape SHAPE_WEST =
        Block.box(8, 0, 0, 16, 16, 16);

    /**
     * Any direction other than south, east or west, including up and down, maps to the north
     * shape.
     */
    static VoxelShape facingShape(Direction dir) {
        return switch (dir) {
            case SOUTH -> SHAPE_SOUTH;
            case EAST  -> SHAPE_EAST;
            case WEST  -> SHAPE_WEST;
            default    -> SHAPE_NORTH;
        };
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // An open wall returns an empty shape, so entities pass through it.
        if (state.getValue(OPEN)) return Shapes.empty();
        return facingShape(state.getValue(FACING));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // The outline follows the same rule, so an open base has no outline.
        if (state.getValue(OPEN)) return Shapes.empty();
        return facingShape(state.getValue(FACING));
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ZipCanvasWallBlockEntity(pos, state);
    }
}
