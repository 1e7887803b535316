// Stand-in for Minecraft 1.21.1 (net.minecraft.core.IdMap): values with numeric ids.
package net.minecraft.core;

public interface IdMap<T> extends Iterable<T> {
    int DEFAULT = -1;
}
