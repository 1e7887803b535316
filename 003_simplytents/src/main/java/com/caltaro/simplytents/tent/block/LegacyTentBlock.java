/*
 * A placeholder block that replaces itself with the current tent type when the server ticks it or
 * a player uses it with an empty hand. Conversion first removes the old block, then places the new
 * tent one block lower, or two lower as a fallback. Placement goes through a configured item stack
 * and a fake player facing the old direction, so the new block's own placement logic runs. The
 * legacy color is written into the stack data and again into the placed block entity.
 */
package com.caltaro.simplytents.tent.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

public class LegacyTentBlock extends Block {
    /**
     * Kept so saved states with a facing still load, and the direction is carried over to the
     * replacement.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public final int legacyColor;
    public final Supplier<? extends Block> newTentType;
    public final String beId;

    public LegacyTentBlock(int legacyColor, Supplier<? extends Block> newTentType, String beId) {
        // With noLootTable, breaking this placeholder drops nothing; a tent item comes back only
        // through the conversion path.
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.WHITE_WOOL).noLootTable().noOcclusion());
        this.legacyColor = legacyColor;
        this.newTentType = newTentType;
        this.beId = beId;
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    protected void tick(BlockState state, ServerLevel serverLevel, BlockPos pos, RandomSource random) {
        convertToNew(serverLevel, pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server converts; returning SUCCESS on both sides keeps the client in step with
        // the interaction.
        if (!level.isClientSide) {
            convertToNew((ServerLevel) level, pos, state);
        }
        return InteractionResult.SUCCESS;
    }

    private void convertToNew(ServerLevel serverLevel, BlockPos originalPos, BlockState oldState) {
        // Read before the block is removed, since the state is gone once the position is air.
        Direction oldFacing = oldState.getValue(FACING);
        // Cleared first, so the space the old block held is already free when the replacement is
        // placed below it.
        serverLevel.setBlock(originalPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);

        // An old block at y=65 first tries a tent at y=64, then one at y=63.
        BlockPos primaryTarget = originalPos.below();
        BlockPos fallbackTarget = originalPos.below(2);

        // The first attempt gets no drop position, so a failure there drops nothing. Only the
        // fallback drops the item at the old position, so each conversion yields at most one tent.
        boolean placed = attemptPlacement(serverLevel, primaryTarget, oldFacing, null);
        if (!placed) {
            attemptPlacement(serverLevel, fallbackTarget, oldFacing, originalPos);
        }
    }

    private boolean attemptPlacement(ServerLevel serverLevel, BlockPos targetPos, Direction facing, BlockPos dropPos) {
        // A new stack is built for each attempt, so a stack used up by a successful placement is
        // never reused.
        ItemStack tentItem = new ItemStack(newTentType.get().asItem());

        // Inject correct Block ID and Color
        CustomData.update(DataComponents.BLOCK_ENTITY_DATA, tentItem, tag -> {
            // The "id" selects the block entity type that reads this data when the tent is placed,
            // so it must match the target block.
            tag.putString("id", beId);
            tag.putInt("TentColor", legacyColor);
        });
        // The color is also put in custom data, which is where the tooltip handler reads it.
        CustomData.update(DataComponents.CUSTOM_DATA, tentItem, tag -> {
            tag.putInt("TentColor", legacyColor);
        });

        // The fake player's yaw is set from the old facing, so placement that orients by the
        // player's direction gets the same rotation; pitch 0 keeps it level.
        FakePlayer fakePlayer = FakePlayerFactory.getMinecraft(serverLevel);
        fakePlayer.setYRot(facing.toYRot());
        fakePlayer.setYHeadRot(facing.toYRot());
        fakePlayer.setXRot(0);

        // The hit is aimed at the top face of the block under the target, so the placement lands
        // on targetPos.
        BlockPos solidFloorPos = targetPos.below();
        BlockHitResult hitResult = new BlockHitResult(
                Vec3.atCenterOf(solidFloorPos),
                Direction.UP,
                solidFloorPos,
                false
        );

        BlockPlaceContext context = new BlockPlaceContext(serverLevel, fakePlayer, InteractionHand.MAIN_HAND, tentItem, hitResult);
        InteractionResult result = tentItem.useOn(context);

        // consumesAction is true only when placement went through; any other result falls to the
        // drop path.
        if (result.consumesAction()) {
            BlockEntity newBE = serverLevel.getBlockEntity(targetPos);
            // The color is set again on the live block entity, marked changed so it is saved, and
            // sent to clients so they redraw it.
            if (newBE instanceof TentBlockEntity tentBE) {
                tentBE.setColor(this.legacyColor);
                tentBE.setChanged();
                serverLevel.sendBlockUpdated(targetPos, serverLevel.getBlockState(targetPos), serverLevel.getBlockState(targetPos), Block.UPDATE_ALL);
            }
            return true;
        }
        // no room here either: the tent comes back as an item where the old one stood
        if (dropPos != null) Block.popResource(serverLevel, dropPos, tentItem);
        // Tells convertToNew to try the fallback position.
        return false;
    }
}
