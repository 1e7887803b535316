/*
 * Hooks the tent block into the temperature mod's block-temperature registry with fixed values.
 * register() must run before BlockTempRegisterEvent fires. It subscribes the class itself, so the
 * bus picks up only static handlers such as registerBlockTemps, which adds one TentBlockTemp for
 * the tent block.
 */
package com.caltaro.simplytents.tent.compat;

import com.momosoftworks.coldsweat.api.event.core.registry.BlockTempRegisterEvent;
import com.caltaro.simplytents.block.ModBlocks;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class TentBlockTempRegistry {

    public static void register() {
        NeoForge.EVENT_BUS.register(TentBlockTempRegistry.class);
    }

    @SubscribeEvent
    public static void registerBlockTemps(BlockTempRegisterEvent event) {
        // Fixed scalar values
        double radius = 1.5;
        double warmth = 0.8;   // slight warming when world is cold
        double cooling = -1.5; // stronger cooling when world is hot

        event.register(
                new TentBlockTemp(
                        warmth,
                        cooling,
                        radius,
                        ModBlocks.TENT.get()
                )
        );
    }
}
