/*
 * Connects the mod to NeoForge events through two auto-registered subscriber classes. Mod-bus
 * handlers cover common setup and data generation. A game-bus handler remembers the respawn point
 * a player had before setting spawn at a tent. That handler's only state is four keys in the
 * player's persistent NBT, written together and removed together, so testing the X key alone
 * stands for all four.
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
            // Reads the transparency option once, at common setup, and hands it to MyGeoBlock, so
            // the value used is whatever the config holds at that moment.
            MyGeoBlock.applyTransparency(com.caltaro.simplytents.config.SimplyTentsConfig.TENT_TRANSPARENT.get());
        }

        @SubscribeEvent
        public static void onGatherData(net.neoforged.neoforge.data.event.GatherDataEvent event) {
            // The recipe provider is added only when the data run includes server data; it
            // receives the generator's output and the registry lookup.
            event.getGenerator().addProvider(event.includeServer(), new com.caltaro.simplytents.datagen.TentRecipeGenerator(event.getGenerator().getPackOutput(), event.getLookupProvider()));
        }
    }

    /**
     * When a player sets a spawn point with a tent block within 3 blocks of it,
     * the player's previous respawn position and dimension are saved in their
     * persistent data (only if nothing is stored yet). Setting a spawn away from
     * any tent clears the stored values.
     */
    @EventBusSubscriber(modid = SimplyTentsMod.MODID, bus = EventBusSubscriber.Bus.GAME)
    public static class GameBusEvents {
        @SubscribeEvent
        public static void onSetSpawn(PlayerSetSpawnEvent event) {
            // Only server-side players are handled. A null new spawn returns early, which leaves
            // any stored previous spawn in place.
            if (!(event.getEntity() instanceof ServerPlayer player)) return;
            if (event.getNewSpawn() == null) return;

            Level level = player.serverLevel();
            BlockPos newSpawn = event.getNewSpawn();

            boolean insideTent = false;
            // Checks the cube of offsets -3..3 on each axis, at most 343 positions, and the
            // !insideTent conditions end all three loops at the first MyGeoBlock. For a spawn at
            // (10, 64, 10), a tent block at (13, 61, 7) counts, but one at (14, 64, 10) does not.
            for (int x = -3; x <= 3 && !insideTent; x++) {
                for (int y = -3; y <= 3 && !insideTent; y++) {
                    for (int z = -3; z <= 3 && !insideTent; z++) {
                        if (level.getBlockState(newSpawn.offset(x, y, z)).getBlock() instanceof MyGeoBlock) {
                            insideTent = true;
                        }
                    }
                }
            }

            CompoundTag data = player.getPersistentData();
            if (insideTent) {
                BlockPos existingSpawn = player.getRespawnPosition();
                // The contains check keeps the first recorded spawn: setting spawn in a second
                // tent leaves the stored values unchanged, and a player with no respawn position
                // stores nothing.
                if (existingSpawn != null && !data.contains("SimplyTentsPrevSpawnX")) {
                    data.putInt("SimplyTentsPrevSpawnX", existingSpawn.getX());
                    data.putInt("SimplyTentsPrevSpawnY", existingSpawn.getY());
                    data.putInt("SimplyTentsPrevSpawnZ", existingSpawn.getZ());
                    data.putString("SimplyTentsPrevSpawnDim",
                            player.getRespawnDimension().location().toString());
                }
            } else {
                // Spawn set away from any tent; discard the stored previous spawn.
                data.remove("SimplyTentsPrevSpawnX");
                data.remove("SimplyTentsPrevSpawnY");
                data.remove("SimplyTentsPrevSpawnZ");
                data.remove("SimplyTentsPrevSpawnDim");
            }
        }
    }
}
