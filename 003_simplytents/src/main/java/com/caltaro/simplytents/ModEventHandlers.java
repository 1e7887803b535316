/*
 * Hooks two events: a startup log line on the mod bus, and spawn bookkeeping on the game bus
 * whenever a server player's spawn point is set. If the new spawn lies within three blocks on
 * every axis of a MyGeoBlock, the player's current respawn position and dimension are copied into
 * their persistent data under the SimplyTentsPrevSpawn keys. Setting a spawn anywhere else deletes
 * those keys.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.tent.block.MyGeoBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerSetSpawnEvent;

public class ModEventHandlers {
    @EventBusSubscriber(modid = SimplyTentsMod.MODID, bus = EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            System.out.println("simplytents common setup initialized!");
        }
    }

    @EventBusSubscriber(modid = SimplyTentsMod.MODID, bus = EventBusSubscriber.Bus.GAME)
    public static class GameBusEvents {

        @SubscribeEvent
        public static void onSetSpawn(PlayerSetSpawnEvent event) {
            // Client-side players and spawn clears, where the new spawn is null, return early and
            // leave any saved data unchanged.
            if (!(event.getEntity() instanceof ServerPlayer player) || event.getNewSpawn() == null) return;

            Level level = player.serverLevel();
            BlockPos newSpawn = event.getNewSpawn();
            boolean insideTent = false;

            // Scan a 7x7x7 area around the new spawn point
            for (int x = -3; x <= 3; x++) {
                for (int y = -3; y <= 3; y++) {
                    for (int z = -3; z <= 3; z++) {
                        if (level.getBlockState(newSpawn.offset(x, y, z)).getBlock() instanceof MyGeoBlock) {
                            insideTent = true;
                            break;
                        }
                    }
                }
            }

            CompoundTag pData = player.getPersistentData();

            if (insideTent) {
                // Spawn set in a tent: save current respawn if we haven't already
                BlockPos oldSpawn = player.getRespawnPosition();
                // The contains check keeps the first pre-tent spawn, so setting a second tent
                // spawn does not overwrite it with the first tent's position. A player with no
                // respawn position saves nothing.
                if (oldSpawn != null && !pData.contains("SimplyTentsPrevSpawnX")) {
                    pData.putInt("SimplyTentsPrevSpawnX", oldSpawn.getX());
                    pData.putInt("SimplyTentsPrevSpawnY", oldSpawn.getY());
                    pData.putInt("SimplyTentsPrevSpawnZ", oldSpawn.getZ());
                    // The dimension is stored as its resource location string, for example
                    // minecraft:overworld.
                    pData.putString("SimplyTentsPrevSpawnDim", player.getRespawnDimension().location().toString());
                }
            } else {
                // Spawn set outside a tent: clear the saved spawn data
                pData.remove("SimplyTentsPrevSpawnX");
                pData.remove("SimplyTentsPrevSpawnY");
                pData.remove("SimplyTentsPrevSpawnZ");
                pData.remove("SimplyTentsPrevSpawnDim");
            }
        }
    }

}
