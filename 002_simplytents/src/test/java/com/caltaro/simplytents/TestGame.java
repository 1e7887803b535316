package com.caltaro.simplytents;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Test helper: the mod loaded by the stand-in loader, a stand-in server with a flat overworld, and players who act in it. */
public final class TestGame {
    public static DedicatedServer server;
    public static ServerLevel level;
    /** Top of the flat world's ground: blocks are placed on it, players stand at GROUND + 1. */
    public static final int GROUND = -61;

    private TestGame() {}

    /** Loads the mod once for this JVM (surefire forks one per test class) and starts the server. */
    public static synchronized void boot(Dist dist) {
        // Once a server exists, later calls reuse it, whatever dist they pass.
        if (server != null) return;
        try {
            // A fresh directory per JVM keeps one fork's config file from reaching another.
            Path dir = Files.createTempDirectory("simplytents-test");
            ModLoader.load(dist, dir);
            server = new DedicatedServer(dir);
            server.initServer();
            level = server.overworld();
        } catch (Exception e) {
            // Wrapped so that the setup methods calling boot need not declare checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** A new player standing at (x, GROUND + 1, z) looking along yaw (0 south, 90 west, 180 north, -90 east). */
    public static ServerPlayer player(String name, double x, double z, float yaw) {
        // A random UUID keeps players distinct even when names repeat.
        ServerPlayer p = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), name), ClientInformation.createDefault());
        // Set before placeNewPlayer, so the join loads the chunks around this spot.
        p.moveTo(x, GROUND + 1, z, yaw, 0f); // where the player logs in: the join loads the chunks around them
        server.getPlayerList().placeNewPlayer(p);
        return p;
    }

    /** The player right-clicks the given face of the block at pos with what is in their main hand. */
    public static InteractionResult use(ServerPlayer p, BlockPos pos, Direction face) {
        // The hit point is the centre of the clicked face. For example, UP on (0, -61, 0) gives
        // (0.5, -60.0, 0.5).
        return p.gameMode.useItemOn(p, p.level(), p.getItemInHand(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5), face, pos, false));
    }

    public static InteractionResult use(ServerPlayer p, ItemStack held, BlockPos pos) {
        p.setItemInHand(InteractionHand.MAIN_HAND, held);
        // Always clicks the top face of the block.
        return use(p, pos, Direction.UP);
    }

    /** Runs a command line as the given player (or the console when null) and returns every message it answered with. */
    public static List<String> run(ServerPlayer p, String line) {
        List<String> out = new ArrayList<>();
        // Both success and failure feedback are recorded, so failing commands still answer with
        // messages.
        CommandSource recorder = new CommandSource() {
            @Override public void sendSystemMessage(Component message) { out.add(message.getString()); }
            @Override public boolean acceptsSuccess() { return true; }
            @Override public boolean acceptsFailure() { return true; }
            @Override public boolean shouldInformAdmins() { return false; }
        };
        // A null player means the command runs as the console.
        server.getCommands().performPrefixedCommand((p == null ? server.createCommandSourceStack() : p.createCommandSourceStack()).withSource(recorder), line);
        return out;
    }

    /** Last action-bar message the player got, as text. */
    public static String actionBar(ServerPlayer p) {
        // Returns null when no message has arrived, so tests can assert that there was none.
        return p.actionBarMessages.isEmpty() ? null : p.actionBarMessages.get(p.actionBarMessages.size() - 1).getString();
    }
}
