// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.data.event.GatherDataEvent): posted on each mod bus in a data run; listeners add providers to the generator.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

public class GatherDataEvent extends Event implements IModBusEvent {
    private final ModContainer modContainer;
    private final DataGenerator dataGenerator;
    private final DataGeneratorConfig config;

    public GatherDataEvent(ModContainer mc, DataGenerator dataGenerator, DataGeneratorConfig dataGeneratorConfig) {
        this.modContainer = mc;
        this.dataGenerator = dataGenerator;
        this.config = dataGeneratorConfig;
    }

    public ModContainer getModContainer() { return modContainer; }

    public DataGenerator getGenerator() { return dataGenerator; }

    public CompletableFuture<HolderLookup.Provider> getLookupProvider() { return config.lookupProvider(); }

    public boolean includeServer() { return config.server(); }

    public boolean includeClient() { return config.client(); }

    public boolean includeDev() { return config.dev(); }

    public boolean includeReports() { return config.reports(); }

    /** What the data run was asked to generate. */
    public record DataGeneratorConfig(boolean server, boolean client, boolean dev, boolean reports,
                                      CompletableFuture<HolderLookup.Provider> lookupProvider) {}
}
