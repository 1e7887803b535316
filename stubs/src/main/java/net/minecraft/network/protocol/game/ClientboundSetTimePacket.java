// Stand-in for Minecraft 1.21.1 (net.minecraft.network.protocol.game.ClientboundSetTimePacket): the level's game time, sent every second so clients keep in step.
package net.minecraft.network.protocol.game;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetTimePacket(long gameTime) implements Packet<ClientGamePacketListener> {
    @Override public void handle(ClientGamePacketListener handler) { handler.handleSetTime(this); }
}
