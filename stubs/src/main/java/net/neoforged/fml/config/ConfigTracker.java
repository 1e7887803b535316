// Stand-in for NeoForge 21.1 (net.neoforged.fml.config.ConfigTracker): loads registered configs from <gamedir>/config/<file>.toml via night-config.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> loaded = new ArrayList<>();

    record Loaded(CommentedFileConfig file, Path path) implements ILoadedConfig {
        @Override public CommentedConfig config() { return file; }
        @Override public void save() { file.save(); }
    }

    /** Loads every registered config of {@code type} from {@code configDir}; writes the defaults when a file is absent. */
    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModContainer mod : ModList.get().getSortedMods()) {
            ModConfig config = mod.getConfigs().get(type);
            if (config != null) openConfig(config, configDir);
        }
    }

    public void openConfig(ModConfig config, Path configDir) {
        Path path = configDir.resolve(config.getFileName());
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        boolean existed = Files.exists(path);
        CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance())
                .sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
        file.load();
        int changes = config.getSpec().correct(file);
        if (!existed || changes > 0) file.save();
        Loaded l = new Loaded(file, path);
        config.loadedConfig = l;
        // No ModConfigEvent.Loading is posted to the mod's bus, and the file is not watched for
        // later edits in this stub, unlike NeoForge.
        config.getSpec().acceptConfig(l);
        loaded.add(config);
        System.out.println("[ConfigTracker] " + (existed ? "loaded " : "wrote defaults to ") + path
                + (existed && changes > 0 ? " (corrected " + changes + " value(s))" : ""));
    }

    public void unloadConfigs() {
        for (ModConfig c : loaded) {
            c.getSpec().acceptConfig(null);
            if (c.loadedConfig instanceof Loaded l) l.file().close();
            c.loadedConfig = null;
        }
        loaded.clear();
    }
}
