/*
 * Serves as the Fabric mod entry point: on initialization it registers config, blocks, items,
 * block entities, recipes, creative tabs, commands and event handlers, in that order.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.block.ModBlockEntities;
import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.command.ModCommands;
import com.caltaro.simplytents.config.SimplyTentsConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class SimplyTents implements ModInitializer {

    public static final String MODID = "simplytents";

    @Override
    public void onInitialize() {
        SimplyTentsConfig.register();
        ModBlocks.register();
        ModItems.register();
        ModBlockEntities.register();
        ModRecipes.register();
        ModCreativeTabs.register();
        // Commands are not added here directly; the lambda runs each time Fabric fires the command
        // registration event, handing over the dispatcher to fill.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                ModCommands.register(dispatcher)
        );
        ModEventHandlers.register();
    }
}
