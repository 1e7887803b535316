// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.BlockItem): places its block; on the server posts BlockEvent.EntityPlaceEvent and reverts if it is cancelled.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.jetbrains.annotations.Nullable;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this); // the game does this when the item is registered
    }

    public Block getBlock() { return block; }

    public void registerBlocks(Map<Block, Item> map, Item item) { map.put(getBlock(), item); }

    @Override public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.FAIL;
        BlockPlaceContext ctx = updatePlacementContext(context);
        if (ctx == null) return InteractionResult.FAIL;
        BlockState state = getPlacementState(ctx);
        if (state == null) return InteractionResult.FAIL;
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockSnapshot snapshot = level.isClientSide ? null : BlockSnapshot.create(level.dimension(), level, pos);
        BlockState placedAgainst = level.getBlockState(pos.relative(ctx.getClickedFace().getOpposite()));
        if (!placeBlock(ctx, state)) return InteractionResult.FAIL;

        Player player = ctx.getPlayer();
        ItemStack stack = ctx.getItemInHand();
        BlockState placed = level.getBlockState(pos);
        // Unlike Minecraft, no BLOCK_STATE or block entity components, place sound or game event
        // are applied here.
        if (placed.is(state.getBlock())) {
            updateCustomBlockEntityTag(pos, level, player, stack, placed);
            placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
        }
        // NeoForge fires this event from its item-use hook with captured snapshots, not inside
        // place; here it is posted directly, and a cancel restores this block and skips consuming
        // the stack.
        if (snapshot != null) {
            BlockEvent.EntityPlaceEvent event = NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(snapshot, placedAgainst, player));
            if (event.isCanceled()) {
                snapshot.restore();
                return InteractionResult.FAIL;
            }
        }
        stack.consume(1, player);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Nullable public BlockPlaceContext updatePlacementContext(BlockPlaceContext context) { return context; }

    @Nullable protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = getBlock().getStateForPlacement(context);
        return state != null && canPlace(context, state) ? state : null;
    }

    protected boolean mustSurvive() { return true; }

    protected boolean canPlace(BlockPlaceContext context, BlockState state) {
        CollisionContext collision = context.getPlayer() == null ? CollisionContext.empty() : CollisionContext.of(context.getPlayer());
        return (!mustSurvive() || state.canSurvive(context.getLevel(), context.getClickedPos()))
                && context.getLevel().isUnobstructed(state, context.getClickedPos(), collision);
    }

    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        return context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL_IMMEDIATE);
    }

    protected boolean updateCustomBlockEntityTag(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state) {
        return updateCustomBlockEntityTag(level, player, pos, stack);
    }

    public static boolean updateCustomBlockEntityTag(Level level, @Nullable Player player, BlockPos pos, ItemStack stack) {
        if (level.isClientSide) return false;
        CustomData data = stack.getOrDefault(DataComponents.BLOCK_ENTITY_DATA, CustomData.EMPTY);
        if (data.isEmpty()) return false;
        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) return false;
        if (be.onlyOpCanSetNbt() && (player == null || !player.canUseGameMasterBlocks())) return false;
        return data.loadInto(be, level.registryAccess());
    }

    @Override public String getDescriptionId() { return getBlock().getDescriptionId(); }

    /**
     * Always true here; Minecraft returns false for shulker box blocks.
     */
    @Override public boolean canFitInsideContainerItems() { return true; }
}
