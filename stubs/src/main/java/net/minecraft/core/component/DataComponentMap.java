// Stand-in for Minecraft 1.21.1 (net.minecraft.core.component.DataComponentMap): read-only map of data component values.
package net.minecraft.core.component;
import java.util.*;
import org.jetbrains.annotations.Nullable;

public interface DataComponentMap {
    DataComponentMap EMPTY = new Simple(Map.of());

    @Nullable <T> T get(DataComponentType<? extends T> type);
    Set<DataComponentType<?>> keySet();

    default boolean has(DataComponentType<?> type) { return get(type) != null; }
    default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T t = get(type); return t != null ? t : fallback; }
    default int size() { return keySet().size(); }

    static Builder builder() { return new Builder(); }

    class Builder {
        private final Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();
        public <T> Builder set(DataComponentType<T> type, @Nullable T value) { if (value == null) map.remove(type); else map.put(type, value); return this; }
        public DataComponentMap build() { return map.isEmpty() ? EMPTY : new Simple(new LinkedHashMap<>(map)); }
    }

    record Simple(Map<DataComponentType<?>, Object> map) implements DataComponentMap {
        @SuppressWarnings("unchecked")
        @Override public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
        @Override public Set<DataComponentType<?>> keySet() { return Collections.unmodifiableSet(map.keySet()); }
        @Override public String toString() { return map.toString(); }
    }
}
