// Stand-in for Minecraft 1.21.1 (net.minecraft.core.DefaultedRegistry): registry answering unknown ids with a default entry (e.g. air).
package net.minecraft.core;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.*;

public interface DefaultedRegistry<T> extends Registry<T> {
    @NotNull @Override ResourceLocation getKey(T value);
    @NotNull @Override T get(@Nullable ResourceLocation id);
}
