// Stand-in for Minecraft 1.21.1 (net.minecraft.core.component.DataComponentPatch): the changes of a stack's components from its item's defaults.
package net.minecraft.core.component;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;

public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());

    /** {"ns:type": value, "!ns:type": {}} as in the game's item "components". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<DataComponentPatch> CODEC = new Codec<>() {
        // Encodes through NBT, then converts the finished compound to the caller's ops, where the
        // game's codec writes each value with those ops directly.
        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, DataComponentPatch patch) {
            CompoundTag out = new CompoundTag();
            for (Map.Entry<DataComponentType<?>, Optional<?>> e : patch.map.entrySet()) {
                DataComponentType type = e.getKey();
                if (type.isTransient()) continue;
                ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
                if (id == null) return DataResult.error(() -> "Unregistered component type " + type);
                if (e.getValue().isEmpty()) { out.put("!" + id, new CompoundTag()); continue; }
                DataResult<Tag> r = type.codecOrThrow().encodeStart(NbtOps.INSTANCE, e.getValue().get());
                if (r.isError()) return DataResult.error(() -> "Component " + id + ": " + r.error().get().message());
                out.put(id.toString(), r.getOrThrow());
            }
            return DataResult.success(NbtOps.INSTANCE.convertTo(ops, out));
        }

        @Override public <T> DataResult<DataComponentPatch> parse(DynamicOps<T> ops, T input) {
            // Converts the whole input to NBT before reading it, unlike the game's codec, which
            // reads the map in the caller's own ops.
            if (!(ops.convertTo(NbtOps.INSTANCE, input) instanceof CompoundTag tag)) return DataResult.error(() -> "Not a map: " + input);
            Builder b = builder();
            for (String key : tag.getAllKeys()) {
                boolean removed = key.startsWith("!");
                ResourceLocation id = ResourceLocation.tryParse(removed ? key.substring(1) : key);
                DataComponentType type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
                if (type == null) return DataResult.error(() -> "No component with type: '" + key + "'");
                if (removed) { b.remove(type); continue; }
                DataResult<?> r = type.codecOrThrow().parse(NbtOps.INSTANCE, tag.get(key));
                if (r.isError()) return DataResult.error(() -> "Component " + key + ": " + r.error().get().message());
                b.set(type, r.getOrThrow());
            }
            return DataResult.success(b.build());
        }
    };

    final Map<DataComponentType<?>, Optional<?>> map;

    DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) { this.map = map; }

    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() { return Collections.unmodifiableSet(map.entrySet()); }
    public boolean isEmpty() { return map.isEmpty(); }
    public static Builder builder() { return new Builder(); }

    @Override public boolean equals(Object o) { return this == o || o instanceof DataComponentPatch p && map.equals(p.map); }
    @Override public int hashCode() { return map.hashCode(); }
    @Override public String toString() { return "DataComponentPatch" + map; }

    public static class Builder {
        private final Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();
        public <T> Builder set(DataComponentType<T> type, T value) { map.put(type, Optional.of(value)); return this; }
        public <T> Builder remove(DataComponentType<T> type) { map.put(type, Optional.empty()); return this; }
        public DataComponentPatch build() { return map.isEmpty() ? EMPTY : new DataComponentPatch(new LinkedHashMap<>(map)); }
    }
}
