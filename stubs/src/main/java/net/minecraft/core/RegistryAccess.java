// Stand-in for Minecraft 1.21.1 (net.minecraft.core.RegistryAccess): access to all registries of a server/level.
package net.minecraft.core;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {

    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);
    Stream<RegistryEntry<?>> registries();

    @Override default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }

    @Override default Stream<ResourceKey<? extends Registry<?>>> listRegistries() { return registries().map(RegistryEntry::key); }

    /**
     * Copies the registries into a map once, so registries added later are not seen; the game's
     * version looks each key up in the given registry on every call.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        Map<ResourceKey<? extends Registry<?>>, Registry<?>> m = new LinkedHashMap<>();
        for (Registry<?> r : registries) m.put((ResourceKey) r.key(), r);
        return new ImmutableRegistryAccess(m);
    }

    interface Frozen extends RegistryAccess {}

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {}

    class ImmutableRegistryAccess implements Frozen {
        private final Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries;

        public ImmutableRegistryAccess(Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries) { this.registries = Map.copyOf(registries); }

        @SuppressWarnings("unchecked")
        @Override public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) { return Optional.ofNullable((Registry<E>) registries.get(key)); }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override public Stream<RegistryEntry<?>> registries() { return registries.entrySet().stream().map(e -> new RegistryEntry(e.getKey(), e.getValue())); }
    }
}
