/*
 * Tracks a player's spawn changes on the server. It scans a 7x7x7 cube around the new spawn for
 * any MyGeoBlock. When one is found, it stores the player's current spawn coordinates and
 * dimension once, in persistent data under four SimplyTents keys. A spawn set with no such block
 * nearby erases those keys. A separate mod-bus listener only prints a line at common setup, and
 * both nested classes are picked up through their EventBusSubscriber annotations.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.tent.block.MyGeoBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class ModEventHandlers {

    @Mod.EventBusSubscriber(modid = "simplytents", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            System.out.println("simplytents common setup initialized!");
        }
    }

    @Mod.EventBusSubscriber(modid = "simplytents", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeBusEvents {
        
        @SubscribeEvent
        public static void onSetSpawn(PlayerSetSpawnEvent event) {
            // Non-server-player entities are ignored; the pattern binding supplies the
            // ServerPlayer used for level, spawn and persistent data below.
            if (!(event.getEntity() instanceof ServerPlayer player)) return;
            // With no new position there is nothing to scan, so the saved keys are left untouched.
            if (event.getNewSpawn() == null) return;

            Level level = player.m_284548_();
            BlockPos newSpawn = event.getNewSpawn();

            boolean insideTent = false;
            // Offsets run from -3 to 3 on each axis, 343 positions in all. The break leaves only
            // the z loop, so the x and y loops keep scanning after a hit, but insideTent cannot go
            // back to false.
            for (int x = -3; x <= 3; x++) {
                for (int y = -3; y <= 3; y++) {
                    for (int z = -3; z <= 3; z++) {
                        if (level.m_8055_(newSpawn.m_7918_(x, y, z)).m_60734_() instanceof MyGeoBlock) {
                            insideTent = true;
                            break;
                        }
                    }
                }
            }

            CompoundTag pData = player.getPersistentData();

            if (insideTent) {
                BlockPos oldSpawn = player.m_8961_();
                // Only save if no previous save exists
                if (oldSpawn != null && !pData.m_128441_("SimplyTentsPrevSpawnX")) {
                    pData.m_128405_("SimplyTentsPrevSpawnX", oldSpawn.m_123341_());
                    pData.m_128405_("SimplyTentsPrevSpawnY", oldSpawn.m_123342_());
                    pData.m_128405_("SimplyTentsPrevSpawnZ", oldSpawn.m_123343_());
                    // The dimension is stored as a string next to the three int coordinates, so
                    // all four keys are written together or not at all.
                    pData.m_128359_("SimplyTentsPrevSpawnDim", player.m_8963_().m_135782_().toString());
                }
            } else {
                // Any spawn set away from a tent clears all four keys, so the next tent spawn
                // saves fresh values.
                pData.m_128473_("SimplyTentsPrevSpawnX");
                pData.m_128473_("SimplyTentsPrevSpawnY");
                pData.m_128473_("SimplyTentsPrevSpawnZ");
                pData.m_128473_("SimplyTentsPrevSpawnDim");
            }
        }
    }

}
