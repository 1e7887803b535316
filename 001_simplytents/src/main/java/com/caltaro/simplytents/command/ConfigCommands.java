package com.caltaro.simplytents.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.caltaro.simplytents.config.SimplyTentsConfig;
import com.caltaro.simplytents.tent.block.MyGeoBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

/**
 * Runtime admin config management.
 *
 * <p>Every option is driven by one small {@link Option} record (name, kind,
 * accessor), and each option becomes its own sub-command: querying it with no
 * argument reports the live value, and supplying a value sets it and saves the
 * config spec so the change persists. {@code tentTransparent} also re-applies
 * transparency immediately.
 */
public final class ConfigCommands
{
    private ConfigCommands() {}

    /** How an option is queried and written. */
    private enum Kind { BOOL, INT, CHOICE }

    /**
     * One config option: the name, how it's typed, its accepted range or
     * choices, and type-erased accessors. The numeric {@code min}/{@code max}
     * are the {@code INT} argument bounds (ignored for other kinds).
     */
    private record Option(
            String name, Kind kind, int min, int max, String[] choices,
            Supplier<Object> getter, Consumer<Object> setter) {}

    /** A boolean option by name. */
    private static Option bool(String name, Supplier<Boolean> get, Consumer<Boolean> set)
    {
        // Supplier<Boolean> is not a Supplier<Object>, so the getter is cast through Supplier<?>.
        // The value is only read as Object, for messages, and the setter casts it back to Boolean.
        return new Option(name, Kind.BOOL, 0, 0, null, (Supplier<Object>) (Supplier<?>) get,
                v -> set.accept((Boolean) v));
    }

    /** An integer option with its inclusive {@code [min, max]} range. */
    private static Option integer(String name, int min, int max, Supplier<Integer> get, Consumer<Integer> set)
    {
        return new Option(name, Kind.INT, min, max, null, (Supplier<Object>) (Supplier<?>) get,
                v -> set.accept((Integer) v));
    }

    /** A string-enum option with its allowed (upper-case) values. */
    private static Option choice(String name, String[] choices, Supplier<String> get, Consumer<String> set)
    {
        return new Option(name, Kind.CHOICE, 0, 0, choices, (Supplier<Object>) (Supplier<?>) get,
                v -> set.accept((String) v));
    }

    /**
     * This order sets the order of sub-command registration and of the lines in the config dump.
     * Each name is a sub-command literal and must match the name checks in apply.
     */
    private static final List<Option> OPTIONS = List.of(
            bool("interiorPickup",
                    () -> SimplyTentsConfig.ENABLE_INTERIOR_PICKUP.get(),
                    v -> SimplyTentsConfig.ENABLE_INTERIOR_PICKUP.set(v)),
            bool("restrictPickup",
                    () -> SimplyTentsConfig.RESTRICT_PICKUP.get(),
                    v -> SimplyTentsConfig.RESTRICT_PICKUP.set(v)),
            choice("spawnLogic", new String[]{"VANILLA", "CAMP", "HOME"},
                    () -> SimplyTentsConfig.SPAWN_LOGIC.get(),
                    v -> SimplyTentsConfig.SPAWN_LOGIC.set(v)),
            integer("maxContainersPerTent", -1, 512,
                    () -> SimplyTentsConfig.MAX_CONTAINERS_PER_TENT.get(),
                    v -> SimplyTentsConfig.MAX_CONTAINERS_PER_TENT.set(v)),
            bool("allowTentsInContainers",
                    () -> SimplyTentsConfig.ALLOW_TENTS_IN_CONTAINERS.get(),
                    v -> SimplyTentsConfig.ALLOW_TENTS_IN_CONTAINERS.set(v)),
            integer("heavyTentThreshold", 0, 64,
                    () -> SimplyTentsConfig.HEAVY_TENT_THRESHOLD.get(),
                    v -> SimplyTentsConfig.HEAVY_TENT_THRESHOLD.set(v)),
            integer("heavyTentSlownessLevel", 0, 4,
                    () -> SimplyTentsConfig.HEAVY_TENT_SLOWNESS_LEVEL.get(),
                    v -> SimplyTentsConfig.HEAVY_TENT_SLOWNESS_LEVEL.set(v)),
            bool("tentTransparent",
                    () -> SimplyTentsConfig.TENT_TRANSPARENT.get(),
                    v -> {
                        // The config value is set first, then the blocks are updated, so the
                        // setting and the visuals stay in step.
                        SimplyTentsConfig.TENT_TRANSPARENT.set(v);
                        // Swap transparency now; the lighting folds in on rejoin.
                        MyGeoBlock.applyTransparency(v);
                    }),
            bool("mobsIgnoreTentedPlayers",
                    () -> SimplyTentsConfig.MOBS_IGNORE_TENTED_PLAYERS.get(),
                    v -> SimplyTentsConfig.MOBS_IGNORE_TENTED_PLAYERS.set(v)),
            choice("capturedEntities", new String[]{"DECORATION", "FRIENDLY", "ALL"},
                    () -> SimplyTentsConfig.CAPTURED_ENTITIES.get(),
                    v -> SimplyTentsConfig.CAPTURED_ENTITIES.set(v)));

    /**
     * Adds one sub-command per option, the {@code containerWhitelist} editor and
     * a read-only {@code config} dump to {@code root}, each guarded by {@code admin}.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> attach(
            LiteralArgumentBuilder<CommandSourceStack> root, Predicate<CommandSourceStack> admin)
    {
        for (Option option : OPTIONS)
        {
            LiteralArgumentBuilder<CommandSourceStack> node = Commands.literal(option.name())
                    .requires(admin)
                    // no value: report the current setting
                    .executes(ctx -> show(ctx.getSource(), option));

            // This switch has no default case. A new Kind without a case here still gets the query
            // form but no way to set a value.
            switch (option.kind()) {
                case BOOL -> node.then(Commands.argument("value", BoolArgumentType.bool())
                        .executes(ctx -> apply(ctx.getSource(), option,
                                BoolArgumentType.getBool(ctx, "value"))));
                // Brigadier rejects out-of-range input before executes runs. For example,
                // maxContainersPerTent 600 fails to parse, so apply only sees values in [min,
                // max].
                case INT -> node.then(
                        Commands.argument("value", IntegerArgumentType.integer(option.min(), option.max()))
                                .executes(ctx -> apply(ctx.getSource(), option,
                                        IntegerArgumentType.getInteger(ctx, "value"))));
                // word() accepts any unquoted token, so the value has to be checked against the
                // choices by hand.
                case CHOICE -> node.then(Commands.argument("value", StringArgumentType.word())
                        // Tab-completion hints only; the value is validated below
                        .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(option.choices(), builder))
                        .executes(ctx -> {
                            // Choices are stored in upper case. Locale.ROOT keeps "home" mapping
                            // to "HOME" whatever the server's default locale is.
                            String v = StringArgumentType.getString(ctx, "value").toUpperCase(Locale.ROOT);
                            if (!Arrays.asList(option.choices()).contains(v)) {
                                ctx.getSource().sendFailure(Component.literal(
                                        "❌ " + option.name() + " must be one of " + String.join(", ", option.choices())));
                                // Returning 0 marks the command as failed. The setter and save are
                                // never reached, so nothing changes.
                                return 0;
                            }
                            return apply(ctx.getSource(), option, v);
                        }));
            }
            root.then(node);
        }

        // containerWhitelist [add <id>|remove <id>|clear] – edit the container whitelist.
        root.then(Commands.literal("containerWhitelist")
                .requires(admin)
                // no sub-command: report the current whitelist
                .executes(ctx -> showWhitelist(ctx.getSource()))
                .then(Commands.literal("add")
                        .then(Commands.argument("id", StringArgumentType.greedyString())
                                .executes(ctx -> editWhitelist(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "id").trim(), true))))
                .then(Commands.literal("remove")
                        .then(Commands.argument("id", StringArgumentType.greedyString())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(whitelist(), builder))
                                .executes(ctx -> editWhitelist(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "id").trim(), false))))
                .then(Commands.literal("clear").executes(ctx -> {
                    // A fresh mutable list replaces the stored one, so nothing is left from the
                    // old list.
                    SimplyTentsConfig.CONTAINER_WHITELIST.set(new ArrayList<>());
                    save();
                    ctx.getSource().sendSuccess(() -> Component.literal("⛺ SimplyTents: containerWhitelist cleared"), true);
                    return 1;
                })));

        // config – dump the whole current config.
        root.then(Commands.literal("config").requires(admin).executes(ctx -> {
            CommandSourceStack s = ctx.getSource();
            s.sendSuccess(() -> Component.literal("⛺ SimplyTents config:"), false);
            for (Option option : OPTIONS) {
                // The getter is read at dump time, so this shows live values, including changes
                // not yet saved.
                s.sendSuccess(() -> Component.literal("  " + option.name() + " = " + option.getter().get()), false);
            }
            s.sendSuccess(() -> Component.literal("  containerWhitelist = " + whitelist()), false);
            return 1;
        }));
        return root;
    }

    // ---- generic get/set --------------------------------------------------------

    private static int show(CommandSourceStack source, Option option)
    {
        source.sendSuccess(() -> Component.literal(
                "⛺ SimplyTents: " + option.name() + " = " + option.getter().get()), false);
        return 1;
    }

    private static int apply(CommandSourceStack source, Option option, Object value)
    {
        // The setter runs before save so the file gets the new value. save writes every spec
        // value, not only this option.
        option.setter().accept(value); // live + in memory
        save();                         // persist the spec
        // tentTransparent re-applies transparency immediately, but its lighting folds
        // in on rejoin – call that out so it explains any lighting mismatch.
        String note = option.name().equals("tentTransparent")
                ? " (rejoin the world to refresh lighting)" : "";
        // Passing true also broadcasts the change to other admins. Plain queries pass false and
        // reach only the caller.
        source.sendSuccess(() -> Component.literal(
                "⛺ SimplyTents: " + option.name() + " set to " + value + note), true);
        return 1;
    }

    // ---- container whitelist (string-list) --------------------------------------

    /** Current container-whitelist ids as a mutable list copy. */
    private static List<String> whitelist()
    {
        // The copy lets editWhitelist change the list without touching the stored one until set is
        // called.
        return new ArrayList<>(SimplyTentsConfig.CONTAINER_WHITELIST.get());
    }

    private static int showWhitelist(CommandSourceStack source)
    {
        source.sendSuccess(() -> Component.literal(
                "⛺ SimplyTents: containerWhitelist = " + whitelist()), false);
        return 1;
    }

    /** Adds ({@code add=true}) or removes an id, then persists like the other options. */
    private static int editWhitelist(CommandSourceStack source, String id, boolean add)
    {
        List<String> list = whitelist();
        // add short-circuits, so an id already present is reported as a failure and never stored
        // twice. remove drops only the first exact, case-sensitive match.
        boolean changed = add ? (!list.contains(id) && list.add(id)) : list.remove(id);
        if (!changed) {
            source.sendFailure(Component.literal("❌ " + id + (add
                    ? " is already" : " is not") + " on the container whitelist"));
            return 0;
        }
        // A list is only stored and saved when it actually changed.
        SimplyTentsConfig.CONTAINER_WHITELIST.set(list);
        save();
        source.sendSuccess(() -> Component.literal("⛺ SimplyTents: " + (add ? "added " : "removed ")
                + id + (add ? " to" : " from") + " the container whitelist"), true);
        return 1;
    }

    /** Flush the spec's values to its config file. */
    private static void save() { SimplyTentsConfig.SPEC.save(); }
}
