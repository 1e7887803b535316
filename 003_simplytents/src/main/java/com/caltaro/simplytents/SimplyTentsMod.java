/*
 * Mod entry point, constructed by NeoForge with the mod event bus and container. It registers the
 * common config, attaches every deferred register, current and legacy ids alike, to the mod bus,
 * and registers a tooltip handler on the game bus. The TentBlockTempRegistry registration runs
 * only when a mod with id coldsweat is loaded.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.block.ModBlockEntities;
import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.config.SimplyTentsConfig;
import com.caltaro.simplytents.event.ModTooltipEvents;
import com.caltaro.simplytents.tent.block.LegacyMigration;
import com.caltaro.simplytents.tent.compat.TentBlockTempRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(SimplyTentsMod.MODID)
public class SimplyTentsMod {
    public static final String MODID = "simplytents";
    public SimplyTentsMod(IEventBus modEventBus, ModContainer modContainer) {

        modContainer.registerConfig(ModConfig.Type.COMMON, SimplyTentsConfig.SPEC);

        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);

        // Register legacy blocks/items for backwards compatibility
        LegacyMigration.LEGACY_BLOCKS.register(modEventBus);
        LegacyMigration.LEGACY_ITEMS.register(modEventBus);

        // An instance is registered, so the bus binds that object's instance @SubscribeEvent
        // methods.
        NeoForge.EVENT_BUS.register(new ModTooltipEvents());

        if (ModList.get().isLoaded("coldsweat")) {
            TentBlockTempRegistry.register();
        }
    }

}
