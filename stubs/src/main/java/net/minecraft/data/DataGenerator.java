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
    private final Path rootOutputFolder;
    private final PackOutput packOutput;
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();

    public DataGenerator(Path rootOutputFolder) {
        this.rootOutputFolder = rootOutputFolder;
        this.packOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() { return packOutput; }
    public PackOutput getPackOutput(String path) { return new PackOutput(rootOutputFolder.resolve(path)); }

    public <T extends DataProvider> T addProvider(boolean run, DataProvider.Factory<T> factory) { return addProvider(run, factory.create(packOutput)); }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run && providersToRun.putIfAbsent(provider.getName(), provider) != null)
            throw new IllegalStateException("Duplicate provider: " + provider.getName());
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
