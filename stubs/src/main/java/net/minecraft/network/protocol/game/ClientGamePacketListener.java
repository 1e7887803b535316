// Stand-in for Minecraft 1.21.1 (net.minecraft.network.protocol.game.ClientGamePacketListener): the client's handler of the game packets the stand-in sends.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleBlockUpdate(ClientboundBlockUpdatePacket packet);

    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);

    void handleGameEvent(ClientboundGameEventPacket packet);

    void handleSetTime(ClientboundSetTimePacket packet);
}
