// Stand-in for Minecraft 1.21.1 (net.minecraft.network.codec.StreamMemberEncoder): value-first encoder (T::write style).
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}
