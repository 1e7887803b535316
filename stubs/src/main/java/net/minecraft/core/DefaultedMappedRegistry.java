// Stand-in for Minecraft 1.21.1 (net.minecraft.core.DefaultedMappedRegistry): MappedRegistry whose misses answer with the default entry.
package net.minecraft.core;
import net.minecraft.resources.*;
import org.jetbrains.annotations.Nullable;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = ResourceLocation.parse(defaultKey);
    }

    @Override public ResourceLocation getKey(T value) { ResourceLocation r = super.getKey(value); return r != null ? r : defaultKey; }
    @Override public T get(@Nullable ResourceLocation id) { T t = super.get(id); return t != null ? t : super.get(defaultKey); }
}
