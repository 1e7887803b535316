// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.multiplayer.ClientLevel): the client's copy of a level (isClientSide).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

public class ClientLevel extends Level {
    /** Stand-in constructor (the game's takes the connection, level data, dimension type, view distance...). */
    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, registryAccess, true);
    }

    /** Sets the client clock (the server sends it; GeckoLib animations run on it). */
    public void setGameTime(long time) { this.gameTime = time; }

    /** Stand-in: the block entities of the loaded chunks, which a frame draws (the game walks its compiled render sections). */
    public List<BlockEntity> getRenderedBlockEntities() {
        List<BlockEntity> result = new ArrayList<>();
        for (LevelChunk chunk : getLoadedChunks()) {
            for (BlockEntity be : chunk.getBlockEntities().values()) {
                if (!be.isRemoved()) result.add(be);
            }
        }
        return result;
    }
}
