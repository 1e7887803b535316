/*
 * Scans each chunk as it loads on a server level and schedules a one-tick update for every
 * LegacyTentBlock found. It walks each non-empty section block by block, converting section-local
 * coordinates to world positions.
 */
package com.caltaro.simplytents.tent.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.ChunkEvent;

@EventBusSubscriber(modid = "simplytents", bus = EventBusSubscriber.Bus.GAME)
public class LegacyChunkScanner {

    // Schedules a tick for every legacy tent block in a loaded chunk so it gets converted
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (event.getLevel().isClientSide()) return;
        // The pattern match both guards and binds the ServerLevel that scheduleTick needs.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        ChunkAccess chunk = event.getChunk();

        for (int s = 0; s < chunk.getSections().length; s++) {
            LevelChunkSection section = chunk.getSections()[s];
            // Null or all-air sections cannot hold a tent, so skipping them saves 4096 lookups
            // each.
            if (section == null || section.hasOnlyAir()) continue;

            int secY = chunk.getSectionYFromSectionIndex(s);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    for (int z = 0; z < 16; z++) {
                        BlockState state = section.getBlockState(x, y, z);

                        if (state.getBlock() instanceof LegacyTentBlock) {
                            // Chunk origin plus x and z, with y shifted by section Y times 16; for
                            // example, secY -1 and y 5 give world Y -11.
                            BlockPos pos = chunk.getPos().getWorldPosition().offset(x, y + (secY * 16), z);
                            serverLevel.scheduleTick(pos, state.getBlock(), 1);
                        }
                    }
                }
            }
        }
    }

}
