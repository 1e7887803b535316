// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.common.util.FakePlayerFactory): one FakePlayer per level and profile, "[Minecraft]" by default.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    private static final GameProfile MINECRAFT = new GameProfile(UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77"), "[Minecraft]");
    private static final Map<ServerLevel, Map<GameProfile, FakePlayer>> FAKE_PLAYERS = new HashMap<>();

    public static FakePlayer getMinecraft(ServerLevel level) { return get(level, MINECRAFT); }

    public static FakePlayer get(ServerLevel level, GameProfile username) {
        return FAKE_PLAYERS.computeIfAbsent(level, l -> new HashMap<>()).computeIfAbsent(username, p -> new FakePlayer(level, p));
    }

    public static void unloadLevel(ServerLevel level) { FAKE_PLAYERS.remove(level); }
}
