// Stand-in for DataFixerUpper (com.mojang.serialization.MapLike): read access to an encoded map.
package com.mojang.serialization;

import java.util.Map;
import org.jetbrains.annotations.Nullable;

public interface MapLike<T> {
    @Nullable T get(T key);
    @Nullable T get(String key);

    static <T> MapLike<T> forMap(Map<T, T> map, DynamicOps<T> ops) {
        return new MapLike<>() {
            @Override public T get(T key) { return map.get(key); }
            @Override public T get(String key) { return map.get(ops.createString(key)); }
            @Override public String toString() { return "MapLike[" + map + "]"; }
        };
    }
}
