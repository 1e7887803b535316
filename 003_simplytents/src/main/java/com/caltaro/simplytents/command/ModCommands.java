/*
 * Builds the "simplytents" command tree when commands are registered. Three branches write
 * straight into SimplyTentsConfig values. Two of them take a boolean, and spawnLogic takes a
 * single word that must be VANILLA, CAMP or HOME after upper-casing. That branch set goes to
 * ConfigCommands.attach together with a permission-level-2 predicate. Trust, untrust and trusted
 * branches are added to the builder it returns, and these hand off to TentTrustCommands. Each
 * executor shown here returns 1 on success and 0 when it rejects a value.
 */
package com.caltaro.simplytents.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.caltaro.simplytents.config.SimplyTentsConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * With no bus given, the annotation subscribes on the game event bus, which is where
 * RegisterCommandsEvent is posted.
 */
@EventBusSubscriber(modid = "simplytents")
public class ModCommands {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Brigadier nodes are built inside out: each then call adds a child to the node it is
        // called on, so the closing parentheses decide which branch a node belongs to. The builder
        // returned by attach receives the trust branches, and their executors pass true for trust
        // and false for untrust to the same TentTrustCommands.trust method.
        dispatcher.register(ConfigCommands.attach(Commands.literal("simplytents")

                // Branch 1: interiorPickup
                .then(Commands.literal("interiorPickup").requires(source -> source.hasPermission(2)) // Requires OP Level 2
                        .then(Commands.argument("value", BoolArgumentType.bool())
                                .executes(context -> {
                                    // BoolArgumentType only parses true or false, so an invalid
                                    // value is rejected before this executor runs.
                                    boolean value = BoolArgumentType.getBool(context, "value");
                                    // The value is written to the config entry at once, so later
                                    // reads of ENABLE_INTERIOR_PICKUP see it without a restart.
                                    SimplyTentsConfig.ENABLE_INTERIOR_PICKUP.set(value);
                                    // The feedback text is built lazily by the supplier, and
                                    // passing true also broadcasts the change to other operators.
                                    context.getSource().sendSuccess(() -> Component.literal(
                                            "⛺ SimplyTents: Interior Pickup set to " + value), true);
                                    // Returning 1 tells Brigadier that one action succeeded.
                                    return 1;
                                })
                        )
                )

                // Branch 2: restrictPickup
                .then(Commands.literal("restrictPickup").requires(source -> source.hasPermission(2)) // Requires OP Level 2
                        .then(Commands.argument("value", BoolArgumentType.bool())
                                .executes(context -> {
                                    boolean value = BoolArgumentType.getBool(context, "value");
                                    // This works the same way as the interior pickup branch but
                                    // writes RESTRICT_PICKUP.
                                    SimplyTentsConfig.RESTRICT_PICKUP.set(value);
                                    context.getSource().sendSuccess(() -> Component.literal(
                                            "⛺ SimplyTents: Restrict Pickup set to " + value), true);
                                    return 1;
                                })
                        )
                )

                // Branch 3: spawnLogic
                .then(Commands.literal("spawnLogic").requires(source -> source.hasPermission(2)) // Requires OP Level 2
                        .then(Commands.argument("value", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.suggest(
                                        new String[]{"VANILLA", "CAMP", "HOME"}, builder))
                                .executes(context -> {
                                    // The suggestions only help with tab completion, and any
                                    // single word still parses, which is why the check below
                                    // repeats the three names. Upper-casing means typing camp
                                    // stores CAMP.
                                    String value = StringArgumentType.getString(context, "value").toUpperCase();

                                    // Only accept the known spawn logic modes
                                    if (value.equals("VANILLA") || value.equals("CAMP") || value.equals("HOME")) {
                                        // SPAWN_LOGIC only ever receives one of the three
                                        // upper-case names from this command.
                                        SimplyTentsConfig.SPAWN_LOGIC.set(value);
                                        context.getSource().sendSuccess(() -> Component.literal(
                                                "⛺ SimplyTents: Spawn Logic set to " + value), true);
                                        return 1;
                                    } else {
                                        context.getSource().sendFailure(Component.literal("❌ Invalid spawn logic! Please use VANILLA, CAMP, or HOME."));
                                        // Returning 0 marks the command as having done nothing,
                                        // after the failure message has told the sender which
                                        // values are accepted.
                                        return 0;
                                    }
                                })
                        )
                ), source -> source.hasPermission(2))
                .then(Commands.literal("trust").then(Commands.argument("player", EntityArgument.player())
                        .executes(context -> TentTrustCommands.trust(context.getSource(), EntityArgument.getPlayer(context, "player"), true))))
                .then(Commands.literal("untrust").then(Commands.argument("player", EntityArgument.player())
                        .executes(context -> TentTrustCommands.trust(context.getSource(), EntityArgument.getPlayer(context, "player"), false))))
                .then(Commands.literal("trusted").executes(context -> TentTrustCommands.listTrusted(context.getSource())))
        );
    }
}
