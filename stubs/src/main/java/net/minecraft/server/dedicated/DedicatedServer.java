// Stand-in for Minecraft 1.21.1 (net.minecraft.server.dedicated.DedicatedServer): the headless server: console lines queued from stdin and run as commands each tick.
package net.minecraft.server.dedicated;

import com.mojang.logging.LogUtils;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.ConsoleInput;
import net.minecraft.server.MinecraftServer;
import org.slf4j.Logger;

public class DedicatedServer extends MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Queue<ConsoleInput> consoleInput = new ConcurrentLinkedQueue<>();
    private volatile boolean consoleClosed;
    private boolean handlingConsole;

    public DedicatedServer(Path serverDirectory) { super(serverDirectory); }

    @Override
    public boolean initServer() {
        LOGGER.info("Starting minecraft server version 1.21.1 (stand-in) in {}", serverDirectory);
        return super.initServer();
    }

    /** Reads console lines on a daemon thread ("Server console handler" in the game); end of input stops the server. */
    public void startConsoleReader(InputStream in) {
        Thread t = new Thread(() -> {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            try {
                String line;
                while (isRunning() && (line = reader.readLine()) != null) {
                    if (!line.isBlank()) handleConsoleInput(line.trim(), createCommandSourceStack());
                }
            } catch (IOException e) {
                LOGGER.error("Exception handling console input", e);
            }
            consoleClosed = true;
        }, "Server console handler");
        t.setDaemon(true);
        t.start();
    }

    public void handleConsoleInput(String msg, CommandSourceStack source) { consoleInput.add(new ConsoleInput(msg, source)); }

    /** Runs every queued console line as a command (prefix "/" optional). */
    public void handleConsoleInputs() {
        if (handlingConsole) return; // a command that runs ticks itself (tick sprint) must not run the next lines
        handlingConsole = true;
        try {
            ConsoleInput in;
            while ((in = consoleInput.poll()) != null) {
                System.out.println("> " + in.msg);
                getCommands().performPrefixedCommand(in.source, in.msg);
            }
        } finally {
            handlingConsole = false;
        }
    }

    @Override
    protected void tickChildren(BooleanSupplier hasTimeLeft) {
        super.tickChildren(hasTimeLeft);
        handleConsoleInputs();
    }

    /** The server loop: 20 ticks per second until stopped (by /stop or the end of console input). */
    public void runServer() {
        long next = System.nanoTime();
        try {
            while (isRunning()) {
                tickServer(() -> true);
                if (consoleClosed && consoleInput.isEmpty()) halt(false);
                next += MS_PER_TICK * 1_000_000L;
                long sleep = next - System.nanoTime();
                if (sleep > 0) Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
                else next = System.nanoTime();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            stopServer();
        }
    }

    @Override public boolean isDedicatedServer() { return true; }

    @Override public boolean shouldInformAdmins() { return true; }
}
