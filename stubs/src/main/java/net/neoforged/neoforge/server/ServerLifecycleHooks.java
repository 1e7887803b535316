// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.server.ServerLifecycleHooks): the running server, for code without a level at hand.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class ServerLifecycleHooks {
    @Nullable private static MinecraftServer currentServer;

    @Nullable public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Server side: set when the server starts, cleared when it stops. */
    public static void setCurrentServer(@Nullable MinecraftServer server) { currentServer = server; }
}
