// Stand-in for Minecraft 1.21.1 (net.minecraft.tags.TagKey): interned (registry, tag id) key; members come from the registry.
package net.minecraft.tags;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /**
     * Keys are held strongly, so none is ever freed; Minecraft interns them weakly.
     */
    private static final Map<TagKey<?>, TagKey<?>> VALUES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        TagKey<T> k = new TagKey<>(registry, location);
        return (TagKey<T>) VALUES.computeIfAbsent(k, x -> x);
    }

    @Override public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
