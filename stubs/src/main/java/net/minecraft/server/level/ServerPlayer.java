// Stand-in for Minecraft 1.21.1 (net.minecraft.server.level.ServerPlayer): a server player (connected only as the client start's local player): game mode, respawn point (PlayerSetSpawnEvent), received messages, tick events.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.neoforged.neoforge.event.EventHooks;
import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player implements CommandSource {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;
    /** The connection to this player's client; null for the console's players, who have none. */
    @Nullable public Connection connection;
    private ClientInformation clientInformation;
    @Nullable private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private float respawnAngle;
    private boolean respawnForced;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile, ClientInformation clientInformation) {
        super(level, level.getSharedSpawnPos(), level.getSharedSpawnAngle(), gameProfile);
        this.server = server;
        this.clientInformation = clientInformation;
        this.gameMode = new ServerPlayerGameMode(this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public MinecraftServer getServer() { return server; }

    public ClientInformation clientInformation() { return clientInformation; }

    public void updateOptions(ClientInformation clientInformation) { this.clientInformation = clientInformation; }

    // ----- game mode
    public boolean setGameMode(GameType gameMode) {
        return this.gameMode.changeGameModeForPlayer(gameMode);
    }

    @Override
    public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }

    @Override
    public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }

    // ----- permissions
    @Override
    public int getPermissionLevel() { return server.getProfilePermissions(getGameProfile()); }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(),
                new Vec2(getXRot(), getYRot()), serverLevel(), getPermissionLevel(), getName().getString(),
                getDisplayName(), server, this);
    }

    /** Called once per server tick by PlayerList (the connection's tick in the game); Player.tick posts PlayerTickEvent.Pre/Post. */
    public void doTick() { tick(); }

    // ----- respawn point
    @Nullable public BlockPos getRespawnPosition() { return respawnPosition; }

    public float getRespawnAngle() { return respawnAngle; }

    public ResourceKey<Level> getRespawnDimension() { return respawnDimension; }

    public boolean isRespawnForced() { return respawnForced; }

    /** Sets (or with a null position clears) the respawn point; PlayerSetSpawnEvent may cancel it. */
    public void setRespawnPosition(ResourceKey<Level> dimension, @Nullable BlockPos position, float angle, boolean forced, boolean sendMessage) {
        if (EventHooks.onPlayerSpawnSet(this, position == null ? Level.OVERWORLD : dimension, position, forced)) return;
        if (position != null) {
            boolean same = position.equals(respawnPosition) && dimension.equals(respawnDimension);
            if (sendMessage && !same) sendSystemMessage(Component.translatable("block.minecraft.set_spawn"));
            this.respawnPosition = position.immutable();
            this.respawnDimension = dimension;
            this.respawnAngle = angle;
            this.respawnForced = forced;
        } else {
            this.respawnPosition = null;
            this.respawnDimension = Level.OVERWORLD;
            this.respawnAngle = 0.0F;
            this.respawnForced = false;
        }
    }

    // ----- messages: recorded by Player (chatMessages/actionBarMessages) and echoed to the server console
    @Override
    public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }

    public void sendSystemMessage(Component message, boolean overlay) {
        if (overlay) super.displayClientMessage(message, true);
        else super.sendSystemMessage(message);
        System.out.println("[-> " + getGameProfile().getName() + (overlay ? " (actionbar)" : "") + "] " + message.getString());
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) { sendSystemMessage(message, actionBar); }

    // CommandSource: command feedback goes to this player's chat
    @Override public boolean acceptsSuccess() { return true; }

    @Override public boolean acceptsFailure() { return true; }

    @Override public boolean shouldInformAdmins() { return true; }

    // ----- moving (within its level; changing dimension is not part of the stand-in)
    public void teleportTo(ServerLevel newLevel, double x, double y, double z, float yRot, float xRot) {
        if (newLevel != level()) throw new UnsupportedOperationException("Changing dimension is not supported by the stand-in");
        moveTo(x, y, z, yRot, xRot);
    }
}
