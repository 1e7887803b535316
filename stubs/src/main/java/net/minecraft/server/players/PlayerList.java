// Stand-in for Minecraft 1.21.1 (net.minecraft.server.players.PlayerList): the joined players, operators (ops.json in the run folder), join/leave with their events.
package net.minecraft.server.players;

import com.google.gson.*;
import com.mojang.authlib.GameProfile;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.EventHooks;
import org.jetbrains.annotations.Nullable;

public class PlayerList {
    private final MinecraftServer server;
    private final int maxPlayers;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, ServerPlayer> playersByUUID = new HashMap<>();
    /** Operators: UUID -> (name, level), kept in ops.json. */
    private final Map<UUID, Map.Entry<String, Integer>> ops = new LinkedHashMap<>();
    private final Path opsFile;

    public PlayerList(MinecraftServer server, int maxPlayers) {
        this.server = server;
        this.maxPlayers = maxPlayers;
        this.opsFile = server.getServerDirectory().resolve("ops.json");
        loadOps();
    }

    public MinecraftServer getServer() { return server; }

    /** A player joins (stand-in for the login connection): put in the level, PlayerLoggedInEvent. */
    public void placeNewPlayer(ServerPlayer player) {
        if (playersByUUID.containsKey(player.getUUID())) throw new IllegalStateException(player.getGameProfile().getName() + " is already online");
        players.add(player);
        playersByUUID.put(player.getUUID(), player);
        player.serverLevel().addNewPlayer(player);
        broadcastSystemMessage(Component.translatable("multiplayer.player.joined", player.getDisplayName()), false);
        EventHooks.firePlayerLoggedIn(player);
    }

    /** A player leaves: PlayerLoggedOutEvent, then out of the level and the list. */
    public void remove(ServerPlayer player) {
        // Unlike the game, this stub saves no player data when a player leaves.
        EventHooks.firePlayerLoggedOut(player);
        player.serverLevel().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        players.remove(player);
        playersByUUID.remove(player.getUUID());
        broadcastSystemMessage(Component.translatable("multiplayer.player.left", player.getDisplayName()), false);
    }

    public void removeAll() { for (ServerPlayer p : List.copyOf(players)) remove(p); }

    /** Runs each player's tick (the connection tick in the game). */
    public void tick() { for (ServerPlayer p : List.copyOf(players)) p.doTick(); }

    public List<ServerPlayer> getPlayers() { return players; }

    @Nullable public ServerPlayer getPlayer(UUID uuid) { return playersByUUID.get(uuid); }

    @Nullable
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /**
     * This stub always gives an empty list, whereas the game returns the players connected from
     * that address.
     */
    public List<ServerPlayer> getPlayersWithAddress(String address) { return List.of(); }

    public int getPlayerCount() { return players.size(); }

    public int getMaxPlayers() { return maxPlayers; }

    public String[] getPlayerNamesArray() { return players.stream().map(p -> p.getGameProfile().getName()).toArray(String[]::new); }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        server.sendSystemMessage(message);
        for (ServerPlayer p : players) p.sendSystemMessage(message, overlay);
    }

    // ----- operators
    public void op(GameProfile profile) {
        // Unlike the game, this stub does not resend the new permission level to the online
        // player.
        ops.put(profile.getId(), Map.entry(profile.getName(), server.getOperatorUserPermissionLevel()));
        saveOps();
    }

    public void deop(GameProfile profile) {
        ops.remove(profile.getId());
        saveOps();
    }

    public boolean isOp(GameProfile profile) { return ops.containsKey(profile.getId()); }

    /** The op level of {@code profile} (0 when not an operator). */
    public int getOpLevel(GameProfile profile) {
        Map.Entry<String, Integer> e = ops.get(profile.getId());
        return e == null ? 0 : e.getValue();
    }

    public String[] getOpNames() { return ops.values().stream().map(Map.Entry::getKey).toArray(String[]::new); }

    private void loadOps() {
        if (!Files.exists(opsFile)) return;
        try {
            // A missing or bad file, or a malformed entry, throws here, whereas the game's
            // dedicated server logs a warning and goes on.
            JsonArray arr = JsonParser.parseString(Files.readString(opsFile, StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement el : arr) {
                JsonObject o = el.getAsJsonObject();
                ops.put(UUID.fromString(o.get("uuid").getAsString()), Map.entry(o.get("name").getAsString(), o.get("level").getAsInt()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void saveOps() {
        JsonArray arr = new JsonArray();
        ops.forEach((id, e) -> {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", id.toString());
            o.addProperty("name", e.getKey());
            o.addProperty("level", e.getValue());
            o.addProperty("bypassesPlayerLimit", false);
            arr.add(o);
        });
        try {
            Files.writeString(opsFile, new GsonBuilder().setPrettyPrinting().create().toJson(arr), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The level a new player of this server starts in. */
    public ServerLevel getSpawnLevel() { return server.overworld(); }
}
