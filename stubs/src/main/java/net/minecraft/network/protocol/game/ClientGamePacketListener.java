// Stand-in for Minecraft 1.21.1 (net.minecraft.network.protocol.game.ClientGamePacketListener): the client's packet handler type.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
