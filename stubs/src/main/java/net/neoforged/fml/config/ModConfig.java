// Stand-in for NeoForge 21.1 (net.neoforged.fml.config.ModConfig): a mod's config of one type, bound to its file by ConfigTracker.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;
import net.neoforged.fml.ModContainer;
import org.jetbrains.annotations.Nullable;

public final class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;
    private final String fileName;
    @Nullable ILoadedConfig loadedConfig;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public Type getType() { return type; }

    public String getFileName() { return fileName; }

    public IConfigSpec getSpec() { return spec; }

    public String getModId() { return container.getModId(); }

    @Nullable public ILoadedConfig getLoadedConfig() { return loadedConfig; }

    /** Where the file lives (stand-in: the file path ConfigTracker loaded it from). */
    @Nullable public Path getFullPath() { return loadedConfig instanceof ConfigTracker.Loaded l ? l.path() : null; }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;

        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }
}
