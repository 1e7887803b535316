// Stand-in for Cold Sweat (com.momosoftworks.coldsweat.common.command.impl.TempCommand): /temp get <player> shows world, block and felt temperature; /temp world <value> sets the stand-in world temperature.
package com.momosoftworks.coldsweat.common.command.impl;

import com.momosoftworks.coldsweat.api.util.TemperatureAPI;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class TempCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("temp").requires(s -> s.hasPermission(2))
                .then(Commands.literal("get").then(Commands.argument("target", EntityArgument.player()).executes(c -> {
                    ServerPlayer p = EntityArgument.getPlayer(c, "target");
                    double world = TemperatureAPI.getWorldTemperature(p), block = TemperatureAPI.getBlockTemperature(p);
                    c.getSource().sendSuccess(() -> Component.literal(String.format(java.util.Locale.ROOT,
                            "%s: world %.3f + blocks %.3f = %.3f", p.getGameProfile().getName(), world, block, world + block)), false);
                    return 1;
                })))
                .then(Commands.literal("world").then(Commands.argument("value", StringArgumentType.word()).executes(c -> {
                    double v;
                    try {
                        v = Double.parseDouble(StringArgumentType.getString(c, "value"));
                    } catch (NumberFormatException e) {
                        throw new SimpleCommandExceptionType(Component.literal("Not a number: " + StringArgumentType.getString(c, "value"))).create();
                    }
                    TemperatureAPI.setWorldTemperature(v);
                    c.getSource().sendSuccess(() -> Component.literal("World temperature set to " + v), true);
                    return 1;
                }))));
    }
}
