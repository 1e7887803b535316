// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.multiplayer.ClientLevel): the client's copy of a level (isClientSide).
package net.minecraft.client.multiplayer;
import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, registryAccess, true);
    }

    public void setGameTime(long time) { this.gameTime = time; }

    /** The client's tick of its level: time goes on. */
    public void tick(java.util.function.BooleanSupplier hasTimeLeft) { tickTime(); }

    // stand-in: the block entities a frame draws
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
