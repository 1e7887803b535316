// Stand-in for NeoForge 21.1 (net.neoforged.fml.ModContainer): one loaded mod: id, mod bus, configs and extension points.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.*;
import java.util.function.Supplier;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

/**
 * Concrete here and built from plain strings; NeoForge's ModContainer is abstract and takes its
 * id, display name and version from the mod's info.
 */
public class ModContainer {
    private final String modId;
    private final String displayName;
    private final String version;
    private final Path root;
    /**
     * Every container here gets its own bus, while in NeoForge getEventBus can return null for a
     * container that has none.
     */
    private final IEventBus eventBus = BusBuilder.builder().build();
    private final Map<ModConfig.Type, ModConfig> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();
    private final List<Object> instances = new ArrayList<>();

    public ModContainer(String modId, String displayName, String version, Path root) {
        this.modId = modId;
        this.displayName = displayName;
        this.version = version;
        this.root = root;
    }

    public String getModId() { return modId; }

    public String getNamespace() { return modId; }

    /** Stand-in for getModInfo().getDisplayName(). */
    public String getDisplayName() { return displayName; }

    /** Stand-in for getModInfo().getVersion(). */
    public String getVersion() { return version; }

    /** Class-path root (directory or jar) holding this mod's neoforge.mods.toml; null for built-in mods. */
    public Path getRoot() { return root; }

    public IEventBus getEventBus() { return eventBus; }

    /** Instances of this mod's @Mod classes constructed by the loader. */
    public List<Object> getInstances() { return instances; }

    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec) {
        registerConfig(type, configSpec, modId + "-" + type.extension() + ".toml");
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec, String fileName) {
        if (configs.containsKey(type)) throw new IllegalStateException("Mod " + modId + " already has a " + type + " config");
        configs.put(type, new ModConfig(type, configSpec, this, fileName));
    }

    public Map<ModConfig.Type, ModConfig> getConfigs() { return configs; }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<? extends T> point, T extensionPoint) {
        extensionPoints.put(point, () -> extensionPoint);
    }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<? extends T> point, Supplier<? extends T> extensionPoint) {
        extensionPoints.put(point, extensionPoint);
    }

    @SuppressWarnings("unchecked")
    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<? extends T> point) {
        Supplier<?> s = extensionPoints.get(point);
        return s == null ? Optional.empty() : Optional.ofNullable((T) s.get());
    }

    @Override
    public String toString() { return "ModContainer[" + modId + "]"; }
}
