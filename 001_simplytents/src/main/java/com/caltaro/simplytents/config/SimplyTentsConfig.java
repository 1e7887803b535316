/*
 * Builds a Forge config spec once, inside the static initializer, with three settings under a
 * "Tent Settings" section: interior pickup (default true), restrict pickup (default false) and
 * spawn logic (default "HOME").
 */
package com.caltaro.simplytents.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class SimplyTentsConfig {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;

	public static final ForgeConfigSpec.BooleanValue ENABLE_INTERIOR_PICKUP;

	public static final ForgeConfigSpec.BooleanValue RESTRICT_PICKUP;
	/**
	 * Defined as a plain string with no validator, so a value edited outside the command is not
	 * limited to VANILLA, CAMP or HOME.
	 */
	public static final ForgeConfigSpec.ConfigValue<String> SPAWN_LOGIC;

	static {
		BUILDER.push("Tent Settings");

		ENABLE_INTERIOR_PICKUP = BUILDER.comment(
				"If true, sneaking and clicking a tent with an empty hand will pack up the blocks and entities inside it.")
				.define("enableInteriorPickup", true);

		RESTRICT_PICKUP = BUILDER
				.comment("If true, only the player who originally placed the tent can pack it up.")
				.define("restrictPickup", false);

		SPAWN_LOGIC = BUILDER.comment(
				"What happens to a player's spawn point if they pack up a tent containing their bed?",
				"VANILLA = Bed is broken, spawn point is removed.",
				"CAMP = Spawn point is locked to the exact location they packed up the tent.",
				"HOME = Spawn point is reverted to the last non-tent bed they slept in.")
				.define("spawnLogic", "HOME");

		BUILDER.pop();
		// Must run after every define and the pop, so that SPEC contains all three values inside
		// the closed section.
		SPEC = BUILDER.build();
	}
}
