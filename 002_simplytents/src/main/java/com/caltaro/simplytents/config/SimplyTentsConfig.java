/*
 * Builds one NeoForge config spec from a static initializer that pushes a named section, defines
 * that section's values, pops it, and builds SPEC only after every value exists. Each public field
 * is a handle into that spec for the mod to read at runtime. Sections give each key a dotted path:
 * enableInteriorPickup is stored as "Tent Settings.enableInteriorPickup". Adding a value means
 * defining it between the right push and pop and before the build call.
 */
package com.caltaro.simplytents.config;

import java.util.List;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

public class SimplyTentsConfig {
    /**
     * Field initializers and static blocks run in textual order, so BUILDER must stay declared
     * above the static block that uses it.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Assigned once, at the end of the static block, so it covers every value defined above it.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ENABLE_INTERIOR_PICKUP;
    public static final ModConfigSpec.BooleanValue RESTRICT_PICKUP;
    public static final ModConfigSpec.ConfigValue<String> SPAWN_LOGIC;

    public static final ModConfigSpec.IntValue MAX_CONTAINERS_PER_TENT;
    public static final ModConfigSpec.BooleanValue ALLOW_TENTS_IN_CONTAINERS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> CONTAINER_WHITELIST;

    public static final ModConfigSpec.IntValue HEAVY_TENT_THRESHOLD;
    public static final ModConfigSpec.IntValue HEAVY_TENT_SLOWNESS_LEVEL;

    public static final ModConfigSpec.BooleanValue TENT_TRANSPARENT;

    public static final ModConfigSpec.BooleanValue MOBS_IGNORE_TENTED_PLAYERS;

    public static final ModConfigSpec.ConfigValue<String> CAPTURED_ENTITIES;

    static {
        // Every push needs a matching pop; a missing pop would nest every later key inside this
        // section.
        BUILDER.push("Tent Settings");

        ENABLE_INTERIOR_PICKUP = BUILDER
                .comment("If true, sneaking and clicking a tent with an empty hand will pack up the blocks and entities inside it.")
                .define("enableInteriorPickup", true);

        RESTRICT_PICKUP = BUILDER
                .comment("If true, only the player who originally placed the tent can pack it up.")
                .define("restrictPickup", false);

        SPAWN_LOGIC = BUILDER
                .comment(
                        "What happens to a player's spawn point if they pack up a tent containing their bed?",
                        "VANILLA = Bed is broken, spawn point is removed.",
                        "CAMP = Spawn point is locked to the exact location they packed up the tent.",
                        "HOME = Spawn point is reverted to the last non-tent bed they slept in."
                )
                .define("spawnLogic", "HOME");

        BUILDER.pop();

        BUILDER.push("Container Limits");

        // Range is -1 to 512 with -1 as default, so by default there is no cap; a value outside
        // that range fails the range check.
        MAX_CONTAINERS_PER_TENT = BUILDER
                .comment(
                        "How many containers (chests, barrels, shulker boxes, hoppers...) may be placed inside a single tent.",
                        "-1 = unlimited, 0 = containers cannot be placed inside tents at all."
                )
                .defineInRange("maxContainersPerTent", -1, -1, 512);

        ALLOW_TENTS_IN_CONTAINERS = BUILDER
                .comment(
                        "If false, packed tents cannot be stored inside container items (bundles, shulker boxes),",
                        "and packing a tent will refuse to nest tents held inside containers within it",
                        "(this is what stops tent-inside-chest-inside-tent recursion)."
                )
                .define("allowTentsInContainers", true);

        // Each entry must be a String that ResourceLocation.tryParse accepts, so an id with
        // uppercase letters, such as "Supplementaries:Sack", is rejected.
        CONTAINER_WHITELIST = BUILDER
                .comment(
                        "Container block/item ids that are still allowed to hold tents when allowTentsInContainers is false.",
                        "Example: [\"supplementaries:sack\"]"
                )
                .defineList("containerWhitelist",
                        List.of("supplementaries:sack"),
                        o -> o instanceof String s && ResourceLocation.tryParse(s) != null);

        BUILDER.pop();

        BUILDER.push("Carry Weight");

        // Default 0 with a floor of 0 means the effect starts switched off and can never be
        // negative.
        HEAVY_TENT_THRESHOLD = BUILDER
                .comment(
                        "Carrying MORE than this many tents in your inventory applies Slowness, imitating heavy gear.",
                        "0 disables the effect entirely."
                )
                .defineInRange("heavyTentThreshold", 0, 0, 64);

        HEAVY_TENT_SLOWNESS_LEVEL = BUILDER
                .comment("Slowness amplifier used by heavyTentThreshold. 0 = Slowness I, 1 = Slowness II, ...")
                .defineInRange("heavyTentSlownessLevel", 0, 0, 4);

        BUILDER.pop();

        BUILDER.push("Rendering");

        TENT_TRANSPARENT = BUILDER
                .comment(
                        "If true, tents count as a transparent block: sky light passes through and they do not dim the interior.",
                        "If false, tents block light like a solid block. Reload the world after changing this."
                )
                .define("tentTransparent", true);

        BUILDER.pop();

        BUILDER.push("Concealment");

        MOBS_IGNORE_TENTED_PLAYERS = BUILDER
                .comment(
                        "If true, hostile mobs cannot target a player who is inside a tent.",
                        "A mob the player has already attacked keeps hunting them, so a tent is cover rather than immunity."
                )
                .define("mobsIgnoreTentedPlayers", false);

        BUILDER.pop();

        BUILDER.push("Packing");

        // The validator upper-cases with Locale.ROOT, so "friendly" or "All" pass regardless of
        // the system locale, but it only tests the string and leaves the stored value as written.
        CAPTURED_ENTITIES = BUILDER
                .comment(
                        "Which entities travel with a tent when it is packed up.",
                        "DECORATION = armour stands, item frames and paintings only (default).",
                        "FRIENDLY   = the above plus animals, villagers and pets.",
                        "ALL        = anything standing inside, hostile mobs included.",
                        "Players are never packed, and neither is a mob a player is riding."
                )
                .define("capturedEntities", "DECORATION",
                        o -> o instanceof String s
                                && List.of("DECORATION", "FRIENDLY", "ALL")
                                .contains(s.toUpperCase(Locale.ROOT)));

        BUILDER.pop();

        // Building here freezes the layout; no further values can be added to this spec after this
        // line.
        SPEC = BUILDER.build();
    }
}
