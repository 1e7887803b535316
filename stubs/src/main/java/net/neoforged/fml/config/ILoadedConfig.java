// Stand-in for NeoForge 21.1 (net.neoforged.fml.config.ILoadedConfig): a config loaded from its file; save() writes it back.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface ILoadedConfig {
    CommentedConfig config();

    void save();
}
