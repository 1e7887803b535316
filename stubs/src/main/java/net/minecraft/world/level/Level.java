// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.Level): a dimension holding chunks of block states, block entities, entities,
// scheduled block ticks, weather/time and a record of the sounds played. ServerLevel/ClientLevel extend it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
    public static final int MAX_LEVEL_SIZE = 30000000;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    /** NeoForge: set while BlockSnapshots are captured / restored. */
    public boolean captureBlockSnapshots, restoringBlockSnapshots;
    protected float oRainLevel, rainLevel, oThunderLevel, thunderLevel;
    protected long gameTime, dayTime;
    protected BlockPos spawnPos = new BlockPos(0, 64, 0);
    protected float spawnAngle;

    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Set<BlockPos> lightSources = new HashSet<>();
    private final List<ScheduledBlockTick> blockTicks = new ArrayList<>();
    private long tickSubCount;

    /** Stand-in constructor (the game's takes level data, dimension type, profiler...): the dimension, its registries and side. */
    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    @Override public RegistryAccess registryAccess() { return registryAccess; }
    @Override public boolean isClientSide() { return isClientSide; }
    @Nullable @Override public MinecraftServer getServer() { return null; }
    @Override public RandomSource getRandom() { return random; }
    /**
     * Fixed for every dimension; in the game these come from the dimension type, so nether and end
     * start at y 0 with height 256.
     */
    @Override public int getMinBuildHeight() { return -64; }
    @Override public int getHeight() { return 384; }
    public boolean isInWorldBounds(BlockPos pos) {
        return !isOutsideBuildHeight(pos) && pos.getX() >= -MAX_LEVEL_SIZE && pos.getZ() >= -MAX_LEVEL_SIZE && pos.getX() < MAX_LEVEL_SIZE && pos.getZ() < MAX_LEVEL_SIZE;
    }
    public BlockPos getSharedSpawnPos() { return spawnPos; }
    public float getSharedSpawnAngle() { return spawnAngle; }

    public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }
    public Collection<LevelChunk> getLoadedChunks() { return Collections.unmodifiableCollection(chunks.values()); }

    // The chunk at these chunk coordinates, created empty on first use.
    public LevelChunk getChunk(int x, int z) {
        long key = ChunkPos.asLong(x, z);
        LevelChunk c = chunks.get(key);
        if (c == null) {
            chunks.put(key, c = new LevelChunk(this, new ChunkPos(x, z), null));
            onChunkLoaded(c);
        }
        return c;
    }

    @Nullable private LevelChunk existingChunk(BlockPos pos) { return chunks.get(ChunkPos.asLong(pos)); }

    public boolean hasChunk(int x, int z) { return chunks.containsKey(ChunkPos.asLong(x, z)); }

    /** Stand-in hook: a chunk was just loaded (ServerLevel generates/posts ChunkEvent.Load here). */
    protected void onChunkLoaded(LevelChunk chunk) {}

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // The game answers void air above and below the build range; this stub gives plain air.
        if (isOutsideBuildHeight(pos)) return Blocks.AIR.defaultBlockState();
        return getChunkAt(pos).getBlockState(pos); // the game loads (generating) the chunk on read
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.immutable();
        LevelChunk chunk = getChunkAt(pos);
        // Ignores captureBlockSnapshots: with it set on the server, NeoForge records a snapshot
        // and skips markAndNotifyBlock, while this stub always notifies.
        BlockState old = chunk.setBlockState(pos, state, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
        if (old == null) return false;
        if (getBlockState(pos).getLightEmission() > 0) lightSources.add(pos); else lightSources.remove(pos);
        markAndNotifyBlock(pos, chunk, old, state, flags, recursionLeft);
        return true;
    }

    public void markAndNotifyBlock(BlockPos pos, @Nullable LevelChunk chunk, BlockState oldState, BlockState newState, int flags, int recursionLeft) {
        BlockState now = getBlockState(pos);
        if (now != newState) return;
        if ((flags & Block.UPDATE_CLIENTS) != 0 && (!isClientSide || (flags & Block.UPDATE_INVISIBLE) == 0)) sendBlockUpdated(pos, oldState, newState, flags);
        // The game also updates comparators here when the new state has an analog output signal;
        // this stub does not.
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) blockUpdated(pos, oldState.getBlock());
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            int f = flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS);
            oldState.updateIndirectNeighbourShapes(this, pos, f, recursionLeft - 1);
            newState.updateNeighbourShapes(this, pos, f, recursionLeft - 1);
            newState.updateIndirectNeighbourShapes(this, pos, f, recursionLeft - 1);
        }
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    @Override
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL | (isMoving ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // The game skips this for fire and passes the state's id as data; here data is always 0
        // and no BLOCK_DESTROY game event follows.
        levelEvent(2001, pos, 0);
        if (dropBlock) {
            BlockEntity be = state.hasBlockEntity() ? getBlockEntity(pos) : null;
            Block.dropResources(state, this, pos, be, entity, net.minecraft.world.item.ItemStack.EMPTY);
        }
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }

    /** Tells clients the block changed (the server sends it; nothing to send in the stand-in's base level). */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    @Override public void blockUpdated(BlockPos pos, Block block) { updateNeighborsAt(pos, block); }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        // Notifies directly and recursively; the game queues these through its neighbour updater
        // with a chain limit, after a NeoForge neighbour-notify event.
        for (Direction d : new Direction[]{Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH}) {
            neighborChanged(pos.relative(d), block, pos);
        }
    }

    public void neighborChanged(BlockPos pos, Block block, BlockPos fromPos) {
        if (isClientSide) return;
        getBlockState(pos).handleNeighborChanged(this, pos, block, fromPos, false);
    }

    @Nullable
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) return null;
        return getChunkAt(pos).getBlockEntity(pos, LevelChunk.EntityCreationType.IMMEDIATE);
    }

    public void removeBlockEntity(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) return;
        LevelChunk c = existingChunk(pos);
        if (c != null) c.removeBlockEntity(pos);
    }

    public void blockEntityChanged(BlockPos pos) {
        LevelChunk c = chunks.get(ChunkPos.asLong(pos));
        if (c != null) c.setUnsaved(true);
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved()) return false;
        pruneEntities();
        if (entities.containsKey(entity.getUUID())) return false;
        entities.put(entity.getUUID(), entity);
        return true;
    }

    private void pruneEntities() { entities.values().removeIf(Entity::isRemoved); }

    /** Stand-in: every entity in the level (removed ones dropped). */
    public Iterable<Entity> getAllEntities() { pruneEntities(); return new ArrayList<>(entities.values()); }

    @Nullable public Entity getEntity(UUID id) {
        Entity e = entities.get(id);
        return e == null || e.isRemoved() ? null : e;
    }

    @Override
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e != except && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
        return out;
    }

    /** No entity that blocks building (a living one) stands in the state's collision shape at pos. */
    public boolean isUnobstructed(BlockState state, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext ctx) {
        for (AABB box : state.getCollisionShape(this, pos, ctx).toAabbs())
            if (!getEntities(null, box.move(pos), e -> e.blocksBuilding).isEmpty()) return false;
        return true;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (type.isInstance(e) && e.getBoundingBox().intersects(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    @Override
    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        BlockPos p = pos.immutable();
        for (ScheduledBlockTick t : blockTicks) if (t.pos().equals(p) && t.block() == block) return;
        // Only trigger tick and sub-tick are kept; the game also orders due ticks by priority.
        blockTicks.add(new ScheduledBlockTick(p, block, getGameTime() + delay, tickSubCount++));
    }

    /** Stand-in for the server's tick list: runs the block ticks now due (if the block is still there), in order. */
    public int runScheduledBlockTicks() {
        if (!(this instanceof ServerLevel server)) return 0;
        List<ScheduledBlockTick> due = new ArrayList<>();
        for (ScheduledBlockTick t : blockTicks) if (t.triggerTick() <= getGameTime()) due.add(t);
        blockTicks.removeAll(due);
        due.sort((a, b) -> a.triggerTick() != b.triggerTick() ? Long.compare(a.triggerTick(), b.triggerTick()) : Long.compare(a.subTick(), b.subTick()));
        for (ScheduledBlockTick t : due) {
            BlockState state = getBlockState(t.pos());
            if (state.is(t.block())) state.tick(server, t.pos(), random);
        }
        return due.size();
    }

    public record ScheduledBlockTick(BlockPos pos, Block block, long triggerTick, long subTick) {}

    public long getGameTime() { return gameTime; }
    /**
     * Day time always advances here; the game's server advances it only while the doDaylightCycle
     * rule is on.
     */
    protected void tickTime() { gameTime++; dayTime++; }

    public float getRainLevel(float partialTick) { return Mth.lerp(partialTick, oRainLevel, rainLevel); }
    public void setRainLevel(float strength) { oRainLevel = rainLevel = Math.max(0.0F, Math.min(1.0F, strength)); }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return LevelAccessor.super.getBrightness(layer, pos);
        // Block light ignores occlusion: each tracked emitter loses one level per taxicab step
        // through any block, so an emitter of 14 two steps away behind stone still gives 12.
        int best = 0;
        for (BlockPos p : lightSources) {
            int d = Math.abs(p.getX() - pos.getX()) + Math.abs(p.getY() - pos.getY()) + Math.abs(p.getZ() - pos.getZ());
            best = Math.max(best, getBlockState(p).getLightEmission() - d);
        }
        return best;
    }

    @Override
    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) {}

    @Override public void close() {}

    @Override public String toString() { return getClass().getSimpleName() + "[" + dimension.location() + "]"; }
}
