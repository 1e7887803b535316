// Stand-in for Minecraft 1.21.1 / NeoForge (net.minecraft.data.DataGenerator): collects providers and runs them into the output folder (simplified constructor).
package net.minecraft.data;

import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import org.slf4j.Logger;

public class DataGenerator {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();

    private final PackOutput packOutput;

    public DataGenerator(Path rootOutputFolder) { this.packOutput = new PackOutput(rootOutputFolder); }

    public PackOutput getPackOutput() { return packOutput; }

    /** Adds a provider, run only if {@code run}; provider names must be unique. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (providersToRun.containsKey(provider.getName())) throw new IllegalStateException("Duplicate provider: " + provider.getName());
        if (run) providersToRun.put(provider.getName(), provider);
        return provider;
    }

    public void run() throws IOException {
        for (DataProvider p : providersToRun.values()) {
            long start = System.nanoTime();
            p.run(CachedOutput.NO_CACHE).join();
            LOGGER.info("{} finished after {} ms", p.getName(), (System.nanoTime() - start) / 1_000_000);
        }
    }
}
