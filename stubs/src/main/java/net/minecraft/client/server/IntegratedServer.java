// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.server.IntegratedServer): the server a client runs for its own world, ticked by the client start.
package net.minecraft.client.server;
import com.mojang.logging.LogUtils;
import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;
import org.slf4j.Logger;

public class IntegratedServer extends MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();

    public IntegratedServer(Path gameDirectory) { super(gameDirectory); }

    @Override
    public boolean initServer() {
        LOGGER.info("Starting integrated minecraft server version 1.21.1 (stand-in) in {}", serverDirectory);
        return super.initServer();
    }

    @Override public boolean isDedicatedServer() { return false; }

    @Override public boolean shouldInformAdmins() { return true; }
}
