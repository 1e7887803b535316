// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.common.util.FakePlayer): a server player no one controls, used by code that acts "as a player"; not in the player list, never ticks.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, GameProfile name) {
        super(level.getServer(), level, name, ClientInformation.createDefault());
    }

    @Override public void displayClientMessage(Component chatComponent, boolean actionBar) {}

    @Override public void sendSystemMessage(Component message) {}

    @Override public void tick() {}
}
