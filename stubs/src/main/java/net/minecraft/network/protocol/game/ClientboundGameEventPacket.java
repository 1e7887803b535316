// Stand-in for Minecraft 1.21.1 (net.minecraft.network.protocol.game.ClientboundGameEventPacket): a level event for clients (here the rain level).
package net.minecraft.network.protocol.game;
import net.minecraft.network.protocol.Packet;

public record ClientboundGameEventPacket(Type event, float param) implements Packet<ClientGamePacketListener> {
    public static final Type RAIN_LEVEL_CHANGE = new Type(7);

    @Override public void handle(ClientGamePacketListener handler) { handler.handleGameEvent(this); }

    public record Type(int id) {}
}
