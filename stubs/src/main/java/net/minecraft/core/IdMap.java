// Stand-in for Minecraft 1.21.1 (net.minecraft.core.IdMap): values with numeric ids.
package net.minecraft.core;

import org.jetbrains.annotations.Nullable;

public interface IdMap<T> extends Iterable<T> {
    int DEFAULT = -1;
    int getId(T value);
    @Nullable T byId(int id);
    default T byIdOrThrow(int id) { T t = byId(id); if (t == null) throw new IllegalArgumentException("No value with id " + id); return t; }
    int size();
}
