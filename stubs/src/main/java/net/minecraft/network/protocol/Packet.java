// Stand-in for Minecraft 1.21.1 (net.minecraft.network.protocol.Packet): a message to the other side, handled by that side's listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T handler);
}
