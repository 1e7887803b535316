// Stand-in for Underlay (com.dooji.underlay): /underlay add|get|remove|list to place and inspect overlays (the game places them with a held block).
package com.dooji.underlay;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class UnderlayCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("underlay").requires(s -> s.hasPermission(2))
                .then(Commands.literal("add").then(xyzThen(Commands.argument("block", StringArgumentType.greedyString()).executes(c -> {
                    ResourceLocation id = ResourceLocation.tryParse(StringArgumentType.getString(c, "block").trim());
                    if (id == null || !BuiltInRegistries.BLOCK.containsKey(id))
                        throw new SimpleCommandExceptionType(Component.literal("Unknown block " + StringArgumentType.getString(c, "block"))).create();
                    BlockPos pos = pos(c);
                    UnderlayManager.addOverlay(c.getSource().getLevel(), pos, BuiltInRegistries.BLOCK.get(id).defaultBlockState());
                    c.getSource().sendSuccess(() -> Component.literal("Overlay " + id + " added at " + pos.toShortString()), true);
                    return 1;
                }))))
                .then(Commands.literal("remove").then(xyzRun(c -> {
                    UnderlayManager.removeOverlay(c.getSource().getLevel(), pos(c));
                    c.getSource().sendSuccess(() -> Component.literal("Overlay removed at " + pos(c).toShortString()), true);
                    return 1;
                })))
                .then(Commands.literal("get").then(xyzRun(c -> {
                    BlockState s = UnderlayManager.getOverlay(c.getSource().getLevel(), pos(c));
                    c.getSource().sendSuccess(() -> Component.literal("Overlay at " + pos(c).toShortString() + ": " + (s == null ? "none" : s)), false);
                    return s == null ? 0 : 1;
                })))
                .then(Commands.literal("list").executes(c -> {
                    var all = UnderlayManager.getOverlays(c.getSource().getLevel());
                    StringBuilder sb = new StringBuilder(all.size() + " overlay(s)");
                    all.forEach((p, s) -> sb.append("\n  ").append(p.toShortString()).append(": ").append(s));
                    c.getSource().sendSuccess(() -> Component.literal(sb.toString()), false);
                    return all.size();
                })));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, Integer> xyzThen(com.mojang.brigadier.builder.ArgumentBuilder<CommandSourceStack, ?> next) {
        return Commands.argument("x", IntegerArgumentType.integer()).then(Commands.argument("y", IntegerArgumentType.integer())
                .then(Commands.argument("z", IntegerArgumentType.integer()).then(next)));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, Integer> xyzRun(com.mojang.brigadier.Command<CommandSourceStack> cmd) {
        return Commands.argument("x", IntegerArgumentType.integer()).then(Commands.argument("y", IntegerArgumentType.integer())
                .then(Commands.argument("z", IntegerArgumentType.integer()).executes(cmd)));
    }

    private static BlockPos pos(CommandContext<CommandSourceStack> c) {
        return new BlockPos(IntegerArgumentType.getInteger(c, "x"), IntegerArgumentType.getInteger(c, "y"), IntegerArgumentType.getInteger(c, "z"));
    }
}
