// Stand-in for Minecraft 1.21.1 (net.minecraft.commands.CommandBuildContext): registry lookups available while building commands.
package net.minecraft.commands;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;

public interface CommandBuildContext extends HolderLookup.Provider {
    /**
     * Takes no feature flags, so nothing is filtered, unlike Minecraft's simple(provider, flags).
     */
    static CommandBuildContext simple(HolderLookup.Provider provider) {
        return new CommandBuildContext() {
            @Override public Stream<ResourceKey<? extends Registry<?>>> listRegistries() { return provider.listRegistries(); }
            @Override public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) { return provider.lookup(key); }
        };
    }
}
