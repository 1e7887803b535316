/*
 * Replaces an older tent block with the tent from newTentType, either on a server callback that
 * receives a RandomSource or when a player uses the block. Conversion clears the old position,
 * then tries to place the new tent item through a placement context at a primary target, then at a
 * fallback target. On success the saved color is pushed into the new TentBlockEntity. If both
 * attempts fail, the item is dropped where the old block stood.
 */
package com.caltaro.simplytents.tent.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

public class LegacyTentBlock extends Block {

    /**
     * Carries the old tent's orientation into the new tent during conversion; it defaults to NORTH
     * in the constructor.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * Written both into the item's "TentColor" tag and into the placed block entity.
     */
    public final int legacyColor;
    public final RegistryObject<Block> newTentType;

    public LegacyTentBlock(int legacyColor, RegistryObject<Block> newTentType) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50041_)
            .m_222994_().m_60955_()
        );
        this.legacyColor = legacyColor;
        this.newTentType = newTentType;

        this.m_49959_(
            this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel serverLevel, BlockPos pos, RandomSource random) {
        convertToNew(serverLevel, pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Conversion runs only where f_46443_ is false, casting to ServerLevel. The use still
        // reports SUCCESS on both sides.
        if (!level.f_46443_) {
            convertToNew((ServerLevel)level, pos, state);
        }
        return InteractionResult.SUCCESS;
    }

    private void convertToNew(ServerLevel serverLevel, BlockPos originalPos, BlockState oldState) {
        Direction oldFacing = oldState.m_61143_(FACING);
        // The old block is cleared before either attempt and is not put back when both fail; the
        // dropped item is then all that remains of it.
        serverLevel.m_7731_(originalPos, Blocks.f_50016_.m_49966_(), 3);

        BlockPos primaryTarget = originalPos.m_7495_();
        BlockPos fallbackTarget = originalPos.m_6625_(2);

        // Passing null as dropPos means a failed first attempt drops nothing. Only the fallback
        // can drop, so at most one item comes out.
        boolean placed = attemptPlacement(serverLevel, primaryTarget, oldFacing, null);
        if (!placed) {
            attemptPlacement(serverLevel, fallbackTarget, oldFacing, originalPos);
        }
    }

    private boolean attemptPlacement(ServerLevel serverLevel, BlockPos targetPos, Direction facing, BlockPos dropPos) {
        // A fresh stack is built for each attempt, so the fallback never reuses the first
        // attempt's item.
        ItemStack tentItem = new ItemStack(newTentType.get().m_5456_());
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("TentColor", legacyColor);
        tentItem.m_41751_(tag);

        BlockPos solidFloorPos = targetPos.m_7495_();
        // Aims at the centre of the block under targetPos on its UP face, as if a player had
        // clicked the top of that floor block.
        BlockHitResult hitResult = new BlockHitResult(
                Vec3.m_82512_(solidFloorPos),
                Direction.UP,
                solidFloorPos,
                false
        );

        // No player is supplied, so the three direction getters are overridden to return the old
        // facing and the tent keeps its orientation.
        BlockPlaceContext context = new BlockPlaceContext(serverLevel, null, InteractionHand.MAIN_HAND, tentItem, hitResult) {
            @Override public Direction m_8125_() { return facing; }
            @Override public Direction m_7820_() { return facing; }
            @Override public Direction[] m_6232_() {
                return new Direction[]{facing, Direction.UP, Direction.DOWN};
            }
        };

        InteractionResult result = tentItem.m_41661_(context);

        // On success the color is also written straight into the block entity, which is marked
        // with m_6596_. m_7260_ is then called with the current state as both old and new, using
        // flag 3.
        if (result.m_19077_()) {
            net.minecraft.world.level.block.entity.BlockEntity newBE = serverLevel.m_7702_(targetPos);
            // If the position holds some other block entity or none, the attempt still counts as
            // placed, and the color rides only on the item tag.
            if (newBE instanceof TentBlockEntity tentBE) {
                tentBE.setColor(this.legacyColor);
                tentBE.m_6596_();
                serverLevel.m_7260_(targetPos, serverLevel.m_8055_(targetPos), serverLevel.m_8055_(targetPos), 3);
            }

            return true;
        }
        // no room here either: the tent comes back as an item where the old one stood
        if (dropPos != null) Block.m_49840_(serverLevel, dropPos, tentItem);
        return false;
    }

}
