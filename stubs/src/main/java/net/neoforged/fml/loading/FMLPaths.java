// Stand-in for NeoForge 21.1 (net.neoforged.fml.loading.FMLPaths): the game directory (the run folder) and its config folder.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private static Path gameDir = Path.of("").toAbsolutePath();
    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    public Path get() { return relative.isEmpty() ? gameDir : gameDir.resolve(relative); }

    /** Loader side: sets the run folder. */
    public static void setup(Path dir) { gameDir = dir.toAbsolutePath().normalize(); }
}
