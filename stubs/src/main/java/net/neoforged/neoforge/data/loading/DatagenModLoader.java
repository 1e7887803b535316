// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.data.loading.DatagenModLoader): a data run: loads the mods, posts GatherDataEvent to the chosen mods and runs the providers into the output folder.
package net.neoforged.neoforge.data.loading;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Marks the run as data generation, loads the mods for the dedicated server side, posts
 * GatherDataEvent to each selected mod's bus and runs the generator. The lookup handed to
 * providers holds only the built-in registries, whereas NeoForge supplies the vanilla data-pack
 * registries as well.
 */
public class DatagenModLoader {
    private static boolean runningDataGen;

    public static boolean isRunningDataGen() { return runningDataGen; }

    /** Generates data for {@code mods} into {@code output}; the run folder is {@code gameDir}. */
    public static void begin(Set<String> mods, Path output, Path gameDir, boolean serverGenerators, boolean clientGenerators) throws IOException {
        runningDataGen = true;
        ModLoader.load(Dist.DEDICATED_SERVER, gameDir);
        DataGenerator generator = new DataGenerator(output);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
        GatherDataEvent.DataGeneratorConfig config = new GatherDataEvent.DataGeneratorConfig(serverGenerators, clientGenerators, false, false, lookup);
        for (ModContainer mod : ModList.get().getSortedMods()) {
            if (mods.contains(mod.getModId())) mod.getEventBus().post(new GatherDataEvent(mod, generator, config));
        }
        generator.run();
    }

    /** Data run: --mod &lt;id&gt; (repeatable) --output &lt;dir&gt; [--server] [--client] [--all] [--gameDir &lt;dir&gt;]. */
    public static void main(String[] args) throws IOException {
        Set<String> mods = new LinkedHashSet<>();
        Path output = Path.of("generated"), gameDir = Path.of("");
        boolean server = false, client = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--mod" -> mods.add(args[++i]);
                case "--output" -> output = Path.of(args[++i]);
                case "--gameDir" -> gameDir = Path.of(args[++i]);
                case "--server" -> server = true;
                case "--client" -> client = true;
                case "--all" -> { server = true; client = true; }
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        if (!server && !client) server = client = true;
        begin(mods, output.toAbsolutePath(), gameDir.toAbsolutePath(), server, client);
        System.out.println("Data generated into " + output.toAbsolutePath());
    }
}
