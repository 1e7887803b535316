// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.event.entity.player.PlayerSetSpawnEvent): posted by ServerPlayer.setRespawnPosition; cancel keeps the old spawn.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;
import org.jetbrains.annotations.Nullable;

public class PlayerSetSpawnEvent extends PlayerEvent implements ICancellableEvent {
    private final ResourceKey<Level> spawnLevel;
    private final boolean forced;
    @Nullable private final BlockPos newSpawn;

    public PlayerSetSpawnEvent(Player player, ResourceKey<Level> spawnLevel, @Nullable BlockPos newSpawn, boolean forced) {
        super(player);
        this.spawnLevel = spawnLevel;
        this.newSpawn = newSpawn;
        this.forced = forced;
    }

    /** The new spawn position, or null when the spawn point is being removed. */
    @Nullable public BlockPos getNewSpawn() { return newSpawn; }

    public boolean isForced() { return forced; }

    public ResourceKey<Level> getSpawnLevel() { return spawnLevel; }
}
