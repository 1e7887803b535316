// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.multiplayer.ClientPacketListener): the client's end of the game connection: makes the client's level at login and applies the server's packets to it.
package net.minecraft.client.multiplayer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Connection connection;
    private final ClientLevel level;

    /** Stand-in for the login (handleLogin): the client's level of the player's dimension becomes the client's level. */
    public ClientPacketListener(Minecraft minecraft, Connection connection, ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        this.connection = connection;
        minecraft.level = this.level = new ClientLevel(dimension, registryAccess);
    }

    @Override
    public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) { level.setBlock(packet.pos(), packet.blockState(), 19); }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity be = level.getBlockEntity(packet.pos());
        if (be != null) be.onDataPacket(connection, packet, level.registryAccess());
    }

    @Override
    public void handleGameEvent(ClientboundGameEventPacket packet) {
        if (packet.event() == ClientboundGameEventPacket.RAIN_LEVEL_CHANGE) level.setRainLevel(packet.param());
    }

    @Override
    public void handleSetTime(ClientboundSetTimePacket packet) { level.setGameTime(packet.gameTime()); }
}
