// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.main.Main): starts the client in a run folder: the mods loaded for the client, the integrated server, the local player
// joined, then console lines from stdin (client lines show what the player sees, the others are server commands), a tick at a time; "stop" ends it.
package net.minecraft.client.main;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class Main {
    private static volatile boolean consoleClosed;

    /** Options: --gameDir &lt;dir&gt; (run folder, default: the working directory); the local player is Dev, as in a development client. */
    public static void main(String[] args) throws Exception {
        Path dir = Path.of("");
        // Only --gameDir is read here and the player is always Dev; the game's client also takes
        // options such as --username.
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--gameDir")) dir = Path.of(args[++i]);
        String name = "Dev";
        dir = dir.toAbsolutePath().normalize();
        Files.createDirectories(dir);

        StandInClientConsole client = new StandInClientConsole(dir, name);
        for (ModContainer mod : ModList.get().getSortedMods()) {
            if (mod.getRoot() == null) continue;
            net.minecraft.server.Main.printRegistered(client.server, mod.getModId());
            System.out.println("Mod " + mod.getModId() + " on the client: " + mod.getInstances().stream().map(o -> o.getClass().getSimpleName()).toList()
                    + (mod.getCustomExtension(IConfigScreenFactory.class).isPresent() ? ", config screen in the mods list" : ""));
        }
        System.out.println("Done! " + name + " plays in the integrated server. " + StandInClientConsole.USAGE + "; other lines are server commands (\"help\", \"stop\").");

        Queue<String> lines = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) if (!line.isBlank()) lines.add(line.trim());
            } catch (IOException e) {
                e.printStackTrace();
            }
            consoleClosed = true;
        }, "Client console handler");
        reader.setDaemon(true);
        reader.start();
        while (client.server.isRunning()) {
            String line = lines.poll();
            if (line != null) client.run(line);
            else if (consoleClosed && lines.isEmpty()) break;
            else {
                client.tick();
                Thread.sleep(MinecraftServer.MS_PER_TICK);
            }
        }
        client.server.stopServer();
    }
}
