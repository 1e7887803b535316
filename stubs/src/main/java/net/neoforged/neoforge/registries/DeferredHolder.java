// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.registries.DeferredHolder): a registry entry known by id before registration; binds to the registry holder once registered.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import org.jetbrains.annotations.Nullable;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    @Nullable private Holder<R> holder;

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation valueName) {
        return create(ResourceKey.create(registryKey, valueName));
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    @Override
    public T get() { return (T) value(); }

    @Override
    public R value() {
        bind(true);
        return holder.value();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    protected Registry<R> getRegistry() {
        return (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
    }

    protected final void bind(boolean throwOnMissingRegistry) {
        if (holder != null) return;
        Registry<R> registry = getRegistry();
        if (registry != null) {
            holder = registry.getHolder(key).map(h -> (Holder<R>) h).orElse(null);
        } else if (throwOnMissingRegistry) {
            throw new IllegalStateException("Registry not present for " + this + ": " + key.registry());
        }
        if (holder == null && throwOnMissingRegistry)
            throw new NullPointerException("Trying to access unbound value: " + key);
    }

    public ResourceLocation getId() { return key.location(); }

    public ResourceKey<R> getKey() { return key; }

    public Optional<T> asOptional() { return isBound() ? Optional.of(get()) : Optional.empty(); }

    @Override
    public boolean isBound() {
        bind(false);
        return holder != null && holder.isBound();
    }

    @Override public boolean is(ResourceLocation id) { return id.equals(key.location()); }

    @Override public boolean is(ResourceKey<R> resourceKey) { return resourceKey == key || resourceKey.equals(key); }

    @Override public boolean is(Predicate<ResourceKey<R>> filter) { return filter.test(key); }

    @Override public boolean is(TagKey<R> tag) { return isBound() && holder.is(tag); }

    @Override public Stream<TagKey<R>> tags() { return isBound() ? holder.tags() : Stream.empty(); }

    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

    @Override public Kind kind() { return Kind.REFERENCE; }

    @Override public boolean canSerializeIn(HolderOwner<R> owner) { return isBound() && holder.canSerializeIn(owner); }

    @Override public boolean equals(Object o) { return o instanceof DeferredHolder<?, ?> h && h.key.equals(key); }

    @Override public int hashCode() { return key.hashCode(); }

    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
