// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.GameType): the game modes.
package net.minecraft.world.level;

import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.player.Abilities;
import org.jetbrains.annotations.Nullable;

public enum GameType implements StringRepresentable {
    SURVIVAL(0, "survival"), CREATIVE(1, "creative"), ADVENTURE(2, "adventure"), SPECTATOR(3, "spectator");

    public static final GameType DEFAULT_MODE = SURVIVAL;
    private final int id;
    private final String name;

    GameType(int id, String name) { this.id = id; this.name = name; }

    public int getId() { return id; }
    public String getName() { return name; }
    @Override public String getSerializedName() { return name; }
    public Component getLongDisplayName() { return Component.translatable("gameMode." + name); }
    public Component getShortDisplayName() { return Component.translatable("selectWorld.gameMode." + name); }
    public void updatePlayerAbilities(Abilities abilities) {
        if (this == CREATIVE) { abilities.mayfly = true; abilities.instabuild = true; abilities.invulnerable = true; }
        else if (this == SPECTATOR) { abilities.mayfly = true; abilities.instabuild = false; abilities.invulnerable = true; abilities.flying = true; }
        else { abilities.mayfly = false; abilities.instabuild = false; abilities.invulnerable = false; abilities.flying = false; }
        abilities.mayBuild = !isBlockPlacingRestricted();
    }

    public boolean isBlockPlacingRestricted() { return this == ADVENTURE || this == SPECTATOR; }
    public boolean isCreative() { return this == CREATIVE; }
    public boolean isSurvival() { return this == SURVIVAL || this == ADVENTURE; }

    public static GameType byId(int id) { for (GameType t : values()) if (t.id == id) return t; return DEFAULT_MODE; }
    public static GameType byName(String name) { return byName(name, SURVIVAL); }
    @Nullable public static GameType byName(String name, @Nullable GameType fallback) { for (GameType t : values()) if (t.name.equals(name)) return t; return fallback; }
}
