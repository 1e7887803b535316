// Stand-in for Minecraft 1.21.1 (net.minecraft.core.component.PatchedDataComponentMap): an item's default components plus a stack's patch.
package net.minecraft.core.component;
import java.util.*;
import org.jetbrains.annotations.Nullable;

public final class PatchedDataComponentMap implements DataComponentMap {
    private final DataComponentMap prototype;
    private final Map<DataComponentType<?>, Optional<?>> patch;

    public PatchedDataComponentMap(DataComponentMap prototype) { this(prototype, new LinkedHashMap<>()); }

    private PatchedDataComponentMap(DataComponentMap prototype, Map<DataComponentType<?>, Optional<?>> patch) { this.prototype = prototype; this.patch = patch; }

    @SuppressWarnings("unchecked")
    @Nullable @Override public <T> T get(DataComponentType<? extends T> type) {
        Optional<?> p = patch.get(type);
        return p != null ? (T) p.orElse(null) : prototype.get(type);
    }

    @SuppressWarnings("unchecked")
    @Nullable public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        if (value == null) return (T) remove(type);
        Object old = get(type);
        if (Objects.equals(value, prototype.get(type))) patch.remove(type);
        else patch.put(type, Optional.of(value));
        return (T) old;
    }

    @SuppressWarnings("unchecked")
    @Nullable public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (prototype.has(type)) patch.put(type, Optional.empty());
        else patch.remove(type);
        return old;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void applyPatch(DataComponentPatch other) {
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : other.entrySet()) {
            if (e.getValue().isPresent()) set((DataComponentType) e.getKey(), e.getValue().get());
            else remove(e.getKey());
        }
    }

    public DataComponentPatch asPatch() { return patch.isEmpty() ? DataComponentPatch.EMPTY : new DataComponentPatch(new LinkedHashMap<>(patch)); }
    public PatchedDataComponentMap copy() { return new PatchedDataComponentMap(prototype, new LinkedHashMap<>(patch)); }

    @Override public Set<DataComponentType<?>> keySet() {
        Set<DataComponentType<?>> s = new LinkedHashSet<>(prototype.keySet());
        patch.forEach((t, v) -> { if (v.isPresent()) s.add(t); else s.remove(t); });
        return s;
    }

    @Override public boolean equals(Object o) { return this == o || o instanceof PatchedDataComponentMap m && prototype.equals(m.prototype) && patch.equals(m.patch); }
    @Override public int hashCode() { return prototype.hashCode() * 31 + patch.hashCode(); }
    @Override public String toString() { return "{" + prototype + " + " + patch + "}"; }
}
