package com.caltaro.simplytents;

import com.caltaro.simplytents.block.ModBlockEntities;
import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.config.SimplyTentsConfig;
import com.caltaro.simplytents.event.ModTooltipEvents;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

// @Mod is used to define the main entry point for a mod using the NeoForge Framework
@Mod(Simplytents.MODID)
public class Simplytents {
    // Constant used as the mod id, so the mod may be referenced
    public static final String MODID = "simplytents";

    // @param modContainer The mod container for the mod. used for config registration.
    public Simplytents(IEventBus modEventBus, ModContainer modContainer) {
        // Register the config file
        modContainer.registerConfig(ModConfig.Type.COMMON, SimplyTentsConfig.SPEC);

        // Register the items to the mod Event bus
        ModItems.ITEMS.register(modEventBus);

        // Creative Tabs
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);

        // Register blocks
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);

        // Add custom recipes
        ModRecipes.RECIPE_SERIALIZERS.register(modEventBus);

        // Hook up an event listener for the ModTooltipEvents class
        NeoForge.EVENT_BUS.register(new ModTooltipEvents());
    }
}
