// Stand-in for Minecraft 1.21.1 (net.minecraft.server.Main): starts the dedicated server in a run folder: loads the mods, prints what they registered, then runs console commands from stdin.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;

public class Main {
    /** Options: --gameDir|--universe &lt;dir&gt; (run folder, default: the working directory); --nogui is accepted and ignored. */
    public static void main(String[] args) throws IOException {
        Path dir = Path.of("");
        for (int i = 0; i < args.length; i++) {
            if ((args[i].equals("--gameDir") || args[i].equals("--universe")) && i + 1 < args.length) dir = Path.of(args[++i]);
        }
        dir = dir.toAbsolutePath().normalize();
        // Unlike Minecraft's Main, no eula.txt agreement is checked and no server.properties is
        // read before the server starts.
        Files.createDirectories(dir);

        ModLoader.load(Dist.DEDICATED_SERVER, dir);
        DedicatedServer server = new DedicatedServer(dir);
        server.initServer();
        for (ModContainer mod : ModList.get().getSortedMods()) {
            if (mod.getRoot() != null) printRegistered(server, mod.getModId());
        }
        System.out.println("Done! Type a command (\"help\" lists them, \"stop\" ends the server).");
        server.startConsoleReader(System.in);
        server.runServer();
    }

    /** Prints the entries {@code namespace} added, counted per registry, and the contents of its creative tabs. */
    public static void printRegistered(MinecraftServer server, String namespace) {
        // Minecraft's Main has no such listing; ids are counted by namespace, so three items under
        // a mod id give the line "minecraft:item: 3".
        Map<String, Integer> counts = new TreeMap<>();
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            int n = 0;
            for (ResourceLocation id : registry.keySet()) if (id.getNamespace().equals(namespace)) n++;
            if (n > 0) counts.put(registry.key().location().toString(), n);
        }
        System.out.println("Mod " + namespace + " registered:");
        counts.forEach((k, v) -> System.out.println("  " + k + ": " + v));
        for (Map.Entry<net.minecraft.resources.ResourceKey<CreativeModeTab>, CreativeModeTab> e : BuiltInRegistries.CREATIVE_MODE_TAB.entrySet()) {
            if (!e.getKey().location().getNamespace().equals(namespace)) continue;
            CreativeModeTab tab = e.getValue();
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true, server.registryAccess()));
            System.out.println("Creative tab " + e.getKey().location() + " \"" + tab.getDisplayName().getString() + "\" ("
                    + tab.getDisplayItems().size() + " items):");
            StringBuilder sb = new StringBuilder("  ");
            for (ItemStack stack : tab.getDisplayItems()) sb.append(BuiltInRegistries.ITEM.getKey(stack.getItem())).append(' ');
            System.out.println(sb.toString().trim().isEmpty() ? "  (empty)" : sb);
        }
    }
}
