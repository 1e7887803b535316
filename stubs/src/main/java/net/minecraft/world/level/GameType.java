// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.GameType): the game modes.
package net.minecraft.world.level;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.player.Abilities;

/**
 * Lacks the game's numeric ids, byId, byName, codecs and display names.
 */
public enum GameType implements StringRepresentable {
    SURVIVAL("survival"), CREATIVE("creative"), ADVENTURE("adventure"), SPECTATOR("spectator");

    public static final GameType DEFAULT_MODE = SURVIVAL;
    private final String name;

    GameType(String name) { this.name = name; }

    public String getName() { return name; }
    @Override public String getSerializedName() { return name; }
    public void updatePlayerAbilities(Abilities abilities) {
        if (this == CREATIVE) { abilities.mayfly = true; abilities.instabuild = true; abilities.invulnerable = true; }
        else if (this == SPECTATOR) { abilities.mayfly = true; abilities.instabuild = false; abilities.invulnerable = true; abilities.flying = true; }
        else { abilities.mayfly = false; abilities.instabuild = false; abilities.invulnerable = false; abilities.flying = false; }
        abilities.mayBuild = !isBlockPlacingRestricted();
    }

    public boolean isBlockPlacingRestricted() { return this == ADVENTURE || this == SPECTATOR; }
    public boolean isCreative() { return this == CREATIVE; }
    public boolean isSurvival() { return this == SURVIVAL || this == ADVENTURE; }
}
