// Stand-in for NeoForge 21.1 (net.neoforged.fml.config.IConfigSpec): a config layout that can check/correct a file and read from it.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import org.jetbrains.annotations.Nullable;

public interface IConfigSpec {
    boolean isEmpty();

    /** Brings {@code config} in line with the spec (missing or invalid values become defaults, comments set); returns the number of changes. */
    int correct(CommentedConfig config);

    /** Binds the spec to its loaded file (null unloads). */
    void acceptConfig(@Nullable ILoadedConfig config);
}
