// Stand-in for Minecraft 1.21.1 (net.minecraft.core.HolderGetter): looks up registered holders by key.
package net.minecraft.core;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface HolderGetter<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);
}
