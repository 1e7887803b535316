// Stand-in for Minecraft 1.21.1 (net.minecraft.server.level.ServerLevel): a level run by the server: its players, a superflat overworld, ChunkEvent.Load on chunk load, rain, and the tick (weather, time, scheduled block ticks, entities, changes sent to connected players).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    /** Superflat layers from the bottom of the world (bedrock, 2 dirt, grass), as the game's default flat preset. */
    private static final BlockState[] FLAT_LAYERS = {Blocks.BEDROCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(),
            Blocks.DIRT.defaultBlockState(), Blocks.GRASS_BLOCK.defaultBlockState()};

    private final MinecraftServer server;
    private final boolean flat;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<BlockPos> changedBlocks = new LinkedHashSet<>();
    private boolean raining;

    /** Stand-in constructor (the game's takes storage, level data, chunk generator...): the overworld is superflat unless the server says void. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, server.registryAccess(), false);
        this.server = server;
        this.flat = dimension == Level.OVERWORLD && server.isFlatWorld();
        if (flat) this.spawnPos = new BlockPos(0, getMinBuildHeight() + FLAT_LAYERS.length, 0);
    }

    @Override
    public MinecraftServer getServer() { return server; }

    // ----- players
    @Override
    public List<ServerPlayer> players() { return players; }

    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : players) if (filter.test(p)) out.add(p);
        return out;
    }

    /** A joining player enters the level. */
    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        addFreshEntity(player);
        loadChunksAround(player.blockPosition(), player.clientInformation().viewDistance());
    }

    /** A leaving player is taken out of the level (and its entity list) now. */
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        players.remove(player);
        player.remove(reason);
    }

    public void setDefaultSpawnPos(BlockPos pos, float angle) {
        this.spawnPos = pos.immutable();
        this.spawnAngle = angle;
    }

    // ----- chunks: generated (flat) on first load, then ChunkEvent.Load
    @Override
    protected void onChunkLoaded(LevelChunk chunk) {
        if (flat) {
            int minY = getMinBuildHeight();
            int x0 = chunk.getPos().getMinBlockX(), z0 = chunk.getPos().getMinBlockZ();
            for (int y = 0; y < FLAT_LAYERS.length; y++)
                for (int x = 0; x < 16; x++)
                    for (int z = 0; z < 16; z++)
                        chunk.setBlockState(new BlockPos(x0 + x, minY + y, z0 + z), FLAT_LAYERS[y], false);
        }
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, true));
    }

    /** Loads (generating on first load) the chunks within {@code radius} chunks of {@code pos}, as player tracking and spawn chunks do. */
    public void loadChunksAround(BlockPos pos, int radius) {
        int cx = pos.getX() >> 4, cz = pos.getZ() >> 4;
        for (int x = cx - radius; x <= cx + radius; x++)
            for (int z = cz - radius; z <= cz + radius; z++) getChunk(x, z);
    }

    /**
     * Stand-in for a chunk leaving memory and being read back from storage unchanged (there is no disk here):
     * posts ChunkEvent.Load for the loaded chunk again, as not new. False if the chunk was never loaded.
     */
    public boolean reloadChunk(int chunkX, int chunkZ) {
        if (!hasChunk(chunkX, chunkZ)) return false;
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(getChunk(chunkX, chunkZ), false));
        return true;
    }

    // ----- weather (stand-in: no weather cycle, so durations are not kept and the weather stays as last set; no thunder)
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) { this.raining = raining; }

    // ----- changes for the clients: each changed block, then its block entity's update packet, sent at the end of the tick to every
    // connected player in the level (the stand-in tracks no chunks: a client has the blocks changed since it joined)
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { changedBlocks.add(pos.immutable()); }

    private void broadcastChanges() {
        for (BlockPos pos : changedBlocks) {
            BlockState state = getBlockState(pos);
            send(new ClientboundBlockUpdatePacket(pos, state));
            BlockEntity be = state.hasBlockEntity() ? getBlockEntity(pos) : null;
            Packet<?> packet = be == null ? null : be.getUpdatePacket();
            if (packet != null) send(packet);
        }
        changedBlocks.clear();
    }

    private void send(Packet<?> packet) {
        for (ServerPlayer p : players) if (p.connection != null) p.connection.send(packet);
    }

    // ----- ticking
    /** One game tick: rain level, time (sent every second), the scheduled block ticks now due, every non-player entity (players tick through the player list), changes sent. */
    public void tick(BooleanSupplier hasTimeLeft) {
        oRainLevel = rainLevel;
        rainLevel = Math.max(0.0F, Math.min(1.0F, rainLevel + (raining ? 0.01F : -0.01F)));
        if (rainLevel != oRainLevel) send(new ClientboundGameEventPacket(ClientboundGameEventPacket.RAIN_LEVEL_CHANGE, rainLevel));
        tickTime();
        if (getGameTime() % 20 == 0) send(new ClientboundSetTimePacket(getGameTime()));
        for (ServerPlayer p : List.copyOf(players)) loadChunksAround(p.blockPosition(), p.clientInformation().viewDistance());
        runScheduledBlockTicks();
        for (Entity e : getAllEntities()) {
            if (!(e instanceof ServerPlayer) && !e.isRemoved() && !e.isPassenger()) e.tick();
        }
        broadcastChanges();
    }
}
