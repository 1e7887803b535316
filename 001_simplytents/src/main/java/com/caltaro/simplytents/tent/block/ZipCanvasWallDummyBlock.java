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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ZipCanvasWallDummyBlock extends CanvasWallDummyBlock {
    public static final BooleanProperty TOP = BooleanProperty.m_61465_("top");
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");

    public ZipCanvasWallDummyBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(TOP, false)
                .m_61124_(OPEN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, TOP, OPEN);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Top wall segment: always collidable so you can't walk through the roof
        // Lower segments: no collision when open (passable doorway)
        if (!state.m_61143_(TOP) && state.m_61143_(OPEN)) {
            return Shapes.m_83040_();
        }
        return ZipCanvasWallBlock.facingShape(state.m_61143_(FACING));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Keep outline visible above
        if (!state.m_61143_(TOP) && state.m_61143_(OPEN)) {
            return Shapes.m_83040_();
        }
        return ZipCanvasWallBlock.facingShape(state.m_61143_(FACING));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Find the core wall block by scanning down up to two blocks
        BlockPos checkPos = pos.m_7495_();
        for (int i = 0; i < 2; i++) {
            BlockState checkState = level.m_8055_(checkPos);
            if (checkState.m_60734_() == ModBlocks.ZIP_CANVAS_WALL_BLOCK.get()) {
                BlockHitResult coreHit = new BlockHitResult(hit.m_82450_(), hit.m_82434_(), checkPos, hit.m_82436_());
                return checkState.m_60664_(level, player, hand, coreHit);
            }
            checkPos = checkPos.m_7495_();
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            // Locate the core wall down the stack and remove it to trigger drops/cleanup
            BlockPos checkPos = pos.m_7495_();
            for (int i = 0; i < 2; i++) {
                BlockState checkState = level.m_8055_(checkPos);
                if (checkState.m_60734_() == ModBlocks.ZIP_CANVAS_WALL_BLOCK.get()) {
                    level.m_46961_(checkPos, !player.m_7500_());
                    break;
                }
                checkPos = checkPos.m_7495_();
            }
        }
        super.m_5707_(level, pos, state, player);
    }
}
