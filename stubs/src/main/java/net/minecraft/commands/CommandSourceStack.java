// Stand-in for Minecraft 1.21.1 (net.minecraft.commands.CommandSourceStack): who runs a command (source, entity, level, position, permission) and where feedback goes.
package net.minecraft.commands;
import com.mojang.brigadier.exceptions.*;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.Nullable;

public class CommandSourceStack implements SharedSuggestionProvider {
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(Component.translatable("permissions.requires.player"));

    private final CommandSource source;
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    @Nullable private final Entity entity;
    private final boolean silent;

    public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
                              String textName, Component displayName, MinecraftServer server, @Nullable Entity entity) {
        this(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, false);
    }

    protected CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
                                 String textName, Component displayName, MinecraftServer server, @Nullable Entity entity, boolean silent) {
        this.source = source; this.worldPosition = worldPosition; this.rotation = rotation; this.level = level; this.permissionLevel = permissionLevel;
        this.textName = textName; this.displayName = displayName; this.server = server; this.entity = entity; this.silent = silent;
    }

    public CommandSourceStack withSource(CommandSource s) { return new CommandSourceStack(s, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent); }

    public Component getDisplayName() { return displayName; }
    @Override public boolean hasPermission(int level) { return permissionLevel >= level; }
    public Vec3 getPosition() { return worldPosition; }
    public ServerLevel getLevel() { return level; }
    public MinecraftServer getServer() { return server; }
    @Nullable public Entity getEntity() { return entity; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw ERROR_NOT_PLAYER.create();
    }

    @Nullable public ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }

    // allowLogging: also echoed to operators and the log as "[name: message]"
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        boolean informSource = source.acceptsSuccess() && !silent;
        boolean informAdmins = allowLogging && source.shouldInformAdmins() && !silent;
        if (!informSource && !informAdmins) return;
        Component c = message.get();
        if (informSource) source.sendSystemMessage(c);
        if (informAdmins) broadcastToAdmins(c);
    }

    /**
     * Ignores the sendCommandFeedback and logAdminCommands game rules that gate both messages in
     * Minecraft, and picks players by permission level 2 instead of operator status.
     */
    private void broadcastToAdmins(Component message) {
        Component m = Component.translatable("chat.type.admin", getDisplayName(), message).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
        for (ServerPlayer p : server.getPlayerList().getPlayers())
            if (p != source && p.hasPermissions(2)) p.sendSystemMessage(m);
        if (source != server) server.sendSystemMessage(m);
    }

    public void sendFailure(Component message) {
        if (source.acceptsFailure() && !silent) source.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }
}
