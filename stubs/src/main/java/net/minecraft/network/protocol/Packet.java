// Stand-in for Minecraft 1.21.1 (net.minecraft.network.protocol.Packet): a message to the other side; nothing is sent here.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
