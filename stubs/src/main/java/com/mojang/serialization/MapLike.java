// Stand-in for DataFixerUpper (com.mojang.serialization.MapLike): read access to an encoded map.
package com.mojang.serialization;
import org.jetbrains.annotations.Nullable;

public interface MapLike<T> {
    @Nullable T get(String key);
}
