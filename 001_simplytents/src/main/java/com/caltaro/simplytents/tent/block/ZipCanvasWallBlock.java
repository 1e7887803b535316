package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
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
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");

    public ZipCanvasWallBlock(BlockBehaviour.Properties props) {
        super(props);
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, OPEN);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Validate and place dummies at +1 and +2 upward from base
        BlockPos mid = pos.m_7494_();
        BlockPos top = pos.m_6630_(2);
        if (level.m_8055_(mid).m_247087_() && level.m_8055_(top).m_247087_()) {
            BlockState dummyMid = ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get().m_49966_()
                    .m_61124_(ZipCanvasWallDummyBlock.FACING, state.m_61143_(FACING))
                    .m_61124_(ZipCanvasWallDummyBlock.TOP, false)
                    .m_61124_(ZipCanvasWallDummyBlock.OPEN, false);
            BlockState dummyTop = ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get().m_49966_()
                    .m_61124_(ZipCanvasWallDummyBlock.FACING, state.m_61143_(FACING))
                    .m_61124_(ZipCanvasWallDummyBlock.TOP, true)
                    .m_61124_(ZipCanvasWallDummyBlock.OPEN, false);
            level.m_7731_(mid, dummyMid, 3);
            level.m_7731_(top, dummyTop, 3);

            // Initialize color from item
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof TentBlockEntity wall && stack.m_41782_() && stack.m_41783_().m_128441_("TentColor")) {
                wall.setColor(stack.m_41783_().m_128451_("TentColor"));
            }
        } else {
            level.m_7471_(pos, false);
            if (placer instanceof Player p && !p.m_7500_()) {
                Block.m_49840_(level, pos, new ItemStack(this.m_5456_()));
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!level.f_46443_ && state.m_60734_() != newState.m_60734_()) {
            // Remove dummies above
            for (int i = 1; i <= 2; i++) {
                BlockPos up = pos.m_6630_(i);
                if (level.m_8055_(up).m_60734_() == ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()) {
                    level.m_7471_(up, false);
                }
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);

        // Shift + empty: pick up
        if (player.m_6144_() && stack.m_41619_()) {
            if (!level.f_46443_) {
                int currentColor = getBaseColor();
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof TentBlockEntity wall) {
                    currentColor = wall.getColor();
                }
                ItemStack drop = new ItemStack(this.m_5456_());
                drop.m_41784_().m_128405_("TentColor", currentColor);

                // Remove dummies
                if (level.m_8055_(pos.m_6630_(1)).m_60734_() == ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()) {
                    level.m_7471_(pos.m_6630_(1), false);
                }
                if (level.m_8055_(pos.m_6630_(2)).m_60734_() == ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()) {
                    level.m_7471_(pos.m_6630_(2), false);
                }

                level.m_46747_(pos);
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                if (!player.m_7500_()) {
                    player.m_150109_().m_150079_(drop);
                }
                level.m_5594_(null, pos, SoundEvents.f_12639_, SoundSource.BLOCKS, 1f, 1f);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Dye: blend color
        if (stack.m_41720_() instanceof DyeItem dyeItem) {
            if (!level.f_46443_) {
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof TentBlockEntity wall) {
                    wall.setColor(blendTentColors(wall.getColor(), dyeItem.m_41089_().m_41070_()));
                    level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1f, 1f);
                }
                if (!player.m_7500_()) {
                    stack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        if (stack.m_41619_()) {
            if (!level.f_46443_) {
                toggleOpen(level, pos, state);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    void toggleOpen(Level level, BlockPos basePos, BlockState baseState) {
        boolean nowOpen = !baseState.m_61143_(OPEN);
        // Toggle base block
        level.m_7731_(basePos, baseState.m_61124_(OPEN, nowOpen), 3);
        // Toggle dummies above
        for (int i = 1; i <= 2; i++) {
            BlockPos up = basePos.m_6630_(i);
            BlockState upState = level.m_8055_(up);
            if (upState.m_60734_() == ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()) {
                level.m_7731_(up, upState.m_61124_(ZipCanvasWallDummyBlock.OPEN, nowOpen), 3);
            }
        }
        level.m_5594_(null, basePos, nowOpen ? SoundEvents.f_12639_ : SoundEvents.f_12642_, SoundSource.BLOCKS, 0.6f, 1.1f);
    }

    // Collision = thin face based on FACING; also used for outline
    private static final VoxelShape SHAPE_NORTH =
        Block.m_49796_(0, 0, 8, 16, 16, 16);
    private static final VoxelShape SHAPE_SOUTH =
        Block.m_49796_(0, 0, 0, 16, 16, 8);
    private static final VoxelShape SHAPE_EAST =
        Block.m_49796_(0, 0, 0, 8, 16, 16);
    private static final VoxelShape SHAPE_WEST =
        Block.m_49796_(8, 0, 0, 16, 16, 16);

    static VoxelShape facingShape(Direction dir) {
        return switch (dir) {
            case SOUTH -> SHAPE_SOUTH;
            case EAST  -> SHAPE_EAST;
            case WEST  -> SHAPE_WEST;
            default    -> SHAPE_NORTH;
        };
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        if (state.m_61143_(OPEN)) return Shapes.m_83040_();
        return facingShape(state.m_61143_(FACING));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        if (state.m_61143_(OPEN)) return Shapes.m_83040_();
        return facingShape(state.m_61143_(FACING));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ZipCanvasWallBlockEntity(pos, state);
    }
}
