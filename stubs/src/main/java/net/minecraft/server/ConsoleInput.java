// Stand-in for Minecraft 1.21.1 (net.minecraft.server.ConsoleInput): one console line and who runs it.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;

public class ConsoleInput {
    public final String msg;
    public final CommandSourceStack source;

    public ConsoleInput(String msg, CommandSourceStack source) {
        this.msg = msg;
        this.source = source;
    }
}
