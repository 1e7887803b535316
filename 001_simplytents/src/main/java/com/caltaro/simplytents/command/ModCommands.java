/*
 * Registers a "simplytents" command tree when Forge fires its command-registration event, with
 * three subcommands that each write one value into the shared static fields of SimplyTentsConfig.
 * interiorPickup and restrictPickup take a boolean argument and store it directly. spawnLogic
 * takes a single word, suggests VANILLA, CAMP and HOME, upper-cases the input and rejects anything
 * else. Each successful branch sends a feedback message and returns 1, while a rejected spawnLogic
 * value returns 0 and leaves the config untouched.
 */
package com.caltaro.simplytents.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.caltaro.simplytents.config.SimplyTentsConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "simplytents", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModCommands {

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

		// The requires predicate sits on the root literal, so all three subcommands inherit the
		// same check on the source.
		dispatcher.register(Commands.m_82127_("simplytents").requires(source -> source.m_6761_(2))

				// /simplytents interiorPickup <true|false>
				.then(Commands.m_82127_("interiorPickup").then(Commands.m_82129_("value", BoolArgumentType.bool())
						.executes(ctx -> {
							boolean value = BoolArgumentType.getBool(ctx, "value");
							// Writes into the shared config value, so any code that later reads
							// ENABLE_INTERIOR_PICKUP sees the new setting.
							SimplyTentsConfig.ENABLE_INTERIOR_PICKUP.set(value);

							ctx.getSource().m_288197_(
									() -> Component.m_237113_("\u26FA " + "SimplyTents: Interior Pickup set to " + value),
									true);
							// Returning 1 reports one successful execution back to Brigadier.
							return 1;
						})))

				// /simplytents restrictPickup <true|false>
				.then(Commands.m_82127_("restrictPickup").then(Commands.m_82129_("value", BoolArgumentType.bool())
						.executes(ctx -> {
							boolean value = BoolArgumentType.getBool(ctx, "value");
							SimplyTentsConfig.RESTRICT_PICKUP.set(value);

							ctx.getSource().m_288197_(
									() -> Component.m_237113_(
											"\u26FA " + "SimplyTents: Restrict Pickup set to " + value),
									true);
							return 1;
						})))

				// /simplytents spawnLogic <VANILLA|CAMP|HOME>
				.then(Commands.m_82127_("spawnLogic")
						.then(Commands.m_82129_("value", StringArgumentType.word())
								.suggests((ctx, builder) -> SharedSuggestionProvider.m_82967_(
										new String[] { "VANILLA", "CAMP", "HOME" }, builder))
								.executes(ctx -> {
									// Upper-casing lets lower- or mixed-case input through, so
									// "camp" is accepted and stored as "CAMP".
									String value = StringArgumentType.getString(ctx, "value").toUpperCase();

									// StringArgumentType.word() accepts any word and the
									// suggestions are only hints, so this check is the only thing
									// that keeps SPAWN_LOGIC to the three known values.
									if (!value.equals("VANILLA") && !value.equals("CAMP") && !value.equals("HOME")) {
										ctx.getSource().m_81352_(Component.m_237113_(
												"\u274C Invalid spawn logic! Please use VANILLA, CAMP, or HOME."));
										// Returning 0 marks the command as failed, and SPAWN_LOGIC
										// keeps its previous value.
										return 0;
									}

									// The upper-cased form is stored, so the config value is
									// always one of the three exact strings whenever it is set
									// through this command.
									SimplyTentsConfig.SPAWN_LOGIC.set(value);
									ctx.getSource()
											.m_288197_(
													() -> Component
															.m_237113_("\u26FA " + "SimplyTents: Spawn Logic set to "
																	+ value),
													true);
									return 1;
								}))));
	}
}
