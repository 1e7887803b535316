// Stand-in for Minecraft 1.21.1 (net.minecraft.server.level.ServerPlayerGameMode): a player's game mode and its block/item actions (use on block, use item, break block).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.jetbrains.annotations.Nullable;

public class ServerPlayerGameMode {
    protected ServerLevel level;
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.DEFAULT_MODE;
    @Nullable private GameType previousGameModeForPlayer;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
        this.level = player.serverLevel();
    }

    public boolean changeGameModeForPlayer(GameType gameModeForPlayer) {
        if (gameModeForPlayer == this.gameModeForPlayer) return false;
        setGameModeForPlayer(gameModeForPlayer, this.gameModeForPlayer);
        return true;
    }

    protected void setGameModeForPlayer(GameType gameModeForPlayer, @Nullable GameType previousGameModeForPlayer) {
        this.previousGameModeForPlayer = previousGameModeForPlayer;
        this.gameModeForPlayer = gameModeForPlayer;
        gameModeForPlayer.updatePlayerAbilities(player.getAbilities());
    }

    public GameType getGameModeForPlayer() { return gameModeForPlayer; }

    @Nullable public GameType getPreviousGameModeForPlayer() { return previousGameModeForPlayer; }

    public boolean isSurvival() { return gameModeForPlayer.isSurvival(); }

    public boolean isCreative() { return gameModeForPlayer.isCreative(); }

    public void setLevel(ServerLevel level) { this.level = level; }

    /**
     * The player breaks the block at {@code pos}: BreakEvent (cancel keeps it), then playerWillDestroy, removal and,
     * unless creative, the drops through Block.playerDestroy (getDrops with LootParams).
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Unlike the game, this stub has no check for restricted block actions (so a spectator or
        // adventure player can break blocks) and none for game-master blocks.
        BlockEvent.BreakEvent event = CommonHooks.fireBlockBreak(level, gameModeForPlayer, player, pos, state);
        if (event.isCanceled()) return false;
        if (state.isAir()) return false;
        BlockEntity blockEntity = level.getBlockEntity(pos);
        Block block = state.getBlock();
        BlockState willDestroy = block.playerWillDestroy(level, pos, state, player);
        boolean removed = level.removeBlock(pos, false);
        if (removed) block.destroy(level, pos, willDestroy);
        if (isCreative()) return true;
        ItemStack tool = player.getMainHandItem();
        ItemStack toolCopy = tool.copy();
        boolean canHarvest = willDestroy.canHarvestBlock(level, pos, player);
        tool.mineBlock(level, willDestroy, pos, player);
        if (removed && canHarvest) block.playerDestroy(level, player, pos, willDestroy, blockEntity, toolCopy);
        return removed;
    }

    /** Right-click with {@code stack} in the air. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // Unlike the game, this stub does not check the item cooldown and fires no NeoForge
        // right-click-item event before calling use.
        if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
        int count = stack.getCount();
        InteractionResultHolder<ItemStack> holder = stack.use(level, player, hand);
        ItemStack result = holder.getObject();
        if (result == stack && result.getCount() == count) return holder.getResult();
        if (result != stack) player.setItemInHand(hand, result);
        if (result.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return holder.getResult();
    }

    /**
     * Right-click on a block: the block's useItemOn (skipped when sneaking with something in hand), then useWithoutItem
     * when it answers PASS_TO_DEFAULT_BLOCK_INTERACTION (main hand), then the item's useOn.
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) {
        BlockPos pos = hitResult.getBlockPos();
        BlockState state = level.getBlockState(pos);
        // Unlike the game, this stub fires no right-click-block event and gives spectators PASS at
        // once, while the game still lets a spectator open a block's menu.
        if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
        boolean holdingSomething = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
        boolean suppressBlock = player.isSecondaryUseActive() && holdingSomething;
        if (!suppressBlock) {
            ItemInteractionResult itemResult = state.useItemOn(player.getItemInHand(hand), level, player, hand, hitResult);
            if (itemResult.consumesAction()) return itemResult.result();
            if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult blockResult = state.useWithoutItem(level, player, hitResult);
                if (blockResult.consumesAction()) return blockResult;
            }
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        UseOnContext context = new UseOnContext(player, hand, hitResult);
        if (isCreative()) {
            int count = stack.getCount();
            InteractionResult r = stack.useOn(context);
            stack.setCount(count);
            return r;
        }
        return stack.useOn(context);
    }
}
