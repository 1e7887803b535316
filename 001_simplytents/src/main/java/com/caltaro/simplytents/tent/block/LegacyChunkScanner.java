package com.caltaro.simplytents.tent.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "simplytents", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LegacyChunkScanner {

    // Schedules a tick for every legacy tent block in a loaded chunk so it gets converted
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        ChunkAccess chunk = event.getChunk();

        for (int s = 0; s < chunk.m_7103_().length; s++) {
            LevelChunkSection section = chunk.m_7103_()[s];
            if (section == null || section.m_188008_()) continue;

            int secY = chunk.m_151568_(s);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    for (int z = 0; z < 16; z++) {
                        BlockState state = section.m_62982_(x, y, z);

                        if (state.m_60734_() instanceof LegacyTentBlock) {
                            BlockPos pos = chunk.m_7697_().m_45615_().m_7918_(x, y + (secY * 16), z);
                            serverLevel.m_186460_(pos, state.m_60734_(), 1);
                        }
                    }
                }
            }
        }
    }

}
