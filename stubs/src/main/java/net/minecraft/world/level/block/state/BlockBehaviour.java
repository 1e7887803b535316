// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.block.state.BlockBehaviour): block behaviour defaults, Properties, and the state base class.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;
    protected final boolean dynamicShape;
    protected final Properties properties;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.dynamicShape = properties.dynamicShape;
    }

    protected static final Direction[] UPDATE_SHAPE_ORDER = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};

    public boolean hasDynamicShape() { return dynamicShape; }

    protected void updateIndirectNeighbourShapes(BlockState state, LevelAccessor level, BlockPos pos, int flags, int recursionLeft) {}
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {}
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && (!state.is(newState.getBlock()) || !newState.hasBlockEntity())) level.removeBlockEntity(pos);
    }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }

    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        return state.canBeReplaced() && (context.getItemInHand().isEmpty() || !context.getItemInHand().is(asItem()));
    }
    protected FluidState getFluidState(BlockState state) { return FluidState.EMPTY; }
    protected BlockState rotate(BlockState state, Rotation rotation) { return state; }
    protected BlockState mirror(BlockState state, Mirror mirror) { return state; }
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }

    /** Drops from the block's loot table; the stand-in's table is "drops itself" for blocks that have one. */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // The params are ignored. Tool, enchantments and explosions have no effect, and the result
        // is at most one item of the block's own kind. So stone yields stone rather than
        // cobblestone, while glass, which is marked noLootTable, yields nothing.
        if (properties.noLootTable || state.isAir() || !hasLootTable()) return List.of();
        ItemStack self = new ItemStack(asItem());
        return self.isEmpty() ? List.of() : List.of(self);
    }

    private Boolean lootTable;

    /** Vanilla blocks have their own loot table; a mod block has one when data/<ns>/loot_table/blocks/<path>.json is on the class path. */
    private boolean hasLootTable() {
        if (lootTable == null) {
            net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(asBlock());
            lootTable = id != null && ("minecraft".equals(id.getNamespace())
                    || BlockBehaviour.class.getClassLoader().getResource("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json") != null);
        }
        return lootTable;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return hasCollision ? state.getShape(level, pos) : Shapes.empty();
    }
    protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return getCollisionShape(state, level, pos, context); }

    protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
        return !Block.isShapeFullBlock(state.getShape(level, pos)) && state.getFluidState().isEmpty();
    }
    protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
        if (state.canOcclude() && Block.isShapeFullBlock(state.getShape(level, pos))) return level.getMaxLightLevel();
        return state.propagatesSkylightDown(level, pos) ? 0 : 1;
    }

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {}

    public abstract net.minecraft.world.item.Item asItem();
    protected abstract Block asBlock();

    /**
     * Only a subset of the game's settings exists here: map colour, push reaction, jump and speed
     * factors, offset and others are absent. Friction has no setter, so it stays at 0.6.
     */
    public static class Properties {
        boolean hasCollision = true;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        float friction = 0.6F;
        boolean noLootTable;
        boolean canOcclude = true;
        boolean isAir;
        boolean ignitedByLava;
        boolean replaceable;
        boolean dynamicShape;

        private Properties() {}

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties p = ofLegacyCopy(block);
            p.noLootTable = block.properties.noLootTable;
            return p;
        }

        public static Properties ofLegacyCopy(BlockBehaviour block) {
            Properties o = block.properties, p = new Properties();
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.hasCollision = o.hasCollision;
            p.isRandomlyTicking = o.isRandomlyTicking; p.lightEmission = o.lightEmission; p.soundType = o.soundType;
            p.friction = o.friction; p.dynamicShape = o.dynamicShape; p.canOcclude = o.canOcclude; p.isAir = o.isAir;
            p.ignitedByLava = o.ignitedByLava; p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops; p.replaceable = o.replaceable;
            return p;
        }

        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties sound(SoundType s) { soundType = s; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        public Properties strength(float destroy, float resist) { destroyTime = destroy; explosionResistance = Math.max(0.0F, resist); return this; }
        public Properties instabreak() { return strength(0.0F); }
        public Properties strength(float s) { return strength(s, s); }
        public Properties randomTicks() { isRandomlyTicking = true; return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
        public Properties air() { isAir = true; return this; }
        public Properties ignitedByLava() { ignitedByLava = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        private final int lightEmission;
        private final boolean isAir;
        private final float destroySpeed;
        private final boolean requiresCorrectToolForDrops;
        private final boolean canOcclude;
        private Cache cache;

        protected BlockStateBase(Block owner, Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) {
            super(owner, values);
            Properties p = owner.properties;
            this.lightEmission = p.lightEmission.applyAsInt(asState());
            this.isAir = p.isAir;
            this.destroySpeed = p.destroyTime;
            this.requiresCorrectToolForDrops = p.requiresCorrectToolForDrops;
            this.canOcclude = p.canOcclude;
        }

        /** Re-reads light/shape facts from the block (the game does this once after registration, and on demand). */
        public void initCache() {
            if (!getBlock().hasDynamicShape()) this.cache = new Cache(asState());
        }

        public Block getBlock() { return owner; }
        protected abstract BlockState asState();

        public boolean is(Block block) { return owner == block; }
        public boolean is(TagKey<Block> tag) { return owner.builtInRegistryHolder().is(tag); }
        public boolean isAir() { return isAir; }
        public boolean canBeReplaced() { return owner.properties.replaceable; }
        public boolean canBeReplaced(BlockPlaceContext context) { return owner.canBeReplaced(asState(), context); }
        public boolean canOcclude() { return canOcclude; }
        public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
        /** NeoForge: whether this player's tool lets the block drop. */
        public boolean canHarvestBlock(BlockGetter level, BlockPos pos, Player player) { return !requiresCorrectToolForDrops || player.getMainHandItem().isCorrectToolForDrops(asState()); }
        public float getDestroySpeed(BlockGetter level, BlockPos pos) { return destroySpeed; }
        public int getLightEmission() { return lightEmission; }
        public FluidState getFluidState() { return owner.getFluidState(asState()); }

        public boolean propagatesSkylightDown(BlockGetter level, BlockPos pos) {
            return cache != null ? cache.propagatesSkylightDown : owner.propagatesSkylightDown(asState(), level, pos);
        }
        public int getLightBlock(BlockGetter level, BlockPos pos) {
            return cache != null ? cache.lightBlock : owner.getLightBlock(asState(), level, pos);
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getShape(level, pos, CollisionContext.empty()); }
        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.getShape(asState(), level, pos, ctx); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.getCollisionShape(asState(), level, pos, ctx); }
        public VoxelShape getVisualShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.getVisualShape(asState(), level, pos, ctx); }

        public BlockState rotate(Rotation rotation) { return owner.rotate(asState(), rotation); }
        /** NeoForge: rotation aware of the level position (defaults to the block's rotate). */
        public BlockState rotate(LevelAccessor level, BlockPos pos, Rotation rotation) { return owner.rotate(asState(), level, pos, rotation); }

        public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { owner.onPlace(asState(), level, pos, oldState, movedByPiston); }
        public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { owner.onRemove(asState(), level, pos, newState, movedByPiston); }
        public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
            owner.neighborChanged(asState(), level, pos, neighborBlock, neighborPos, movedByPiston);
        }
        public final void updateNeighbourShapes(LevelAccessor level, BlockPos pos, int flags) { updateNeighbourShapes(level, pos, flags, Block.UPDATE_LIMIT); }
        public final void updateNeighbourShapes(LevelAccessor level, BlockPos pos, int flags, int recursionLeft) {
            for (Direction d : UPDATE_SHAPE_ORDER) {
                BlockPos n = pos.relative(d);
                level.neighborShapeChanged(d.getOpposite(), asState(), n, pos, flags, recursionLeft);
            }
        }
        public void updateIndirectNeighbourShapes(LevelAccessor level, BlockPos pos, int flags, int recursionLeft) {
            owner.updateIndirectNeighbourShapes(asState(), level, pos, flags, recursionLeft);
        }
        public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            return owner.updateShape(asState(), direction, neighborState, level, pos, neighborPos);
        }
        public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.canSurvive(asState(), level, pos); }

        public void tick(ServerLevel level, BlockPos pos, RandomSource random) { owner.tick(asState(), level, pos, random); }
        public void spawnAfterBreak(ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) { owner.spawnAfterBreak(asState(), level, pos, tool, dropExperience); }
        public List<ItemStack> getDrops(LootParams.Builder params) { return owner.getDrops(asState(), params); }

        public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.useItemOn(stack, asState(), level, hit.getBlockPos(), player, hand, hit);
        }
        public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
            return owner.useWithoutItem(asState(), level, hit.getBlockPos(), player, hit);
        }

        /**
         * The game's cache also holds occlusion and collision shapes and face sturdiness. Here
         * only the skylight and light-block values are cached, so every shape query calls the
         * block again.
         */
        private static final class Cache {
            final boolean propagatesSkylightDown;
            final int lightBlock;

            Cache(BlockState state) {
                BlockGetter g = net.minecraft.world.level.EmptyBlockGetter.INSTANCE;
                this.propagatesSkylightDown = state.getBlock().propagatesSkylightDown(state, g, BlockPos.ZERO);
                this.lightBlock = state.getBlock().getLightBlock(state, g, BlockPos.ZERO);
            }
        }
    }
}
