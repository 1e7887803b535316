/*
 * Defines an invisible, unbreakable shell block that fills cells around a tent core so the tent
 * has collision, while the core's model draws it. Its state carries four properties: flat,
 * is_wall, facing and open. Of these, this class reads only OPEN, to drop collision for an open
 * doorway; the others are not read here. Sky light and light blocking follow the shared
 * transparency setting from MyGeoBlock, which is read again on every query.
 */
package com.caltaro.simplytents.tent.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// Invisible shell block placed around a tent core; the core's GeckoLib model draws the tent.
public class TentRoofBlock extends Block {
    public static final BooleanProperty FLAT = BooleanProperty.create("flat");
    public static final BooleanProperty IS_WALL = BooleanProperty.create("is_wall");
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;

    public TentRoofBlock() {
        // Hardness -1 makes the block unbreakable, and the large blast resistance keeps explosions
        // from clearing it. noOcclusion stops it culling neighbouring faces, and noLootTable means
        // it drops nothing.
        super(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F).noOcclusion().noLootTable());
        // The default state is not flat, not a wall, facing north and closed.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FLAT, false).setValue(IS_WALL, false)
                .setValue(FACING, Direction.NORTH).setValue(OPEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property used in the default state must be added here, or setValue on it throws.
        builder.add(FLAT, IS_WALL, FACING, OPEN);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) { return RenderShape.INVISIBLE; }

    // an open doorway flap can be walked through
    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return state.getValue(OPEN) ? Shapes.empty() : super.getCollisionShape(state, level, pos, ctx);
    }

    // the shell lets light through as the core does (config tentTransparent)
    @Override
    protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) { return MyGeoBlock.isTransparentTents(); }

    @Override
    protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) { return MyGeoBlock.isTransparentTents() ? 0 : 15; }
}
