// Stand-in for NeoForge 21.1 (net.neoforged.fml.ModList): the mods the ModLoader found, by id.
package net.neoforged.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    public List<ModContainer> getSortedMods() { return List.copyOf(mods.values()); }

    public int size() { return mods.size(); }

    /** Loader side: adds a found mod. */
    void add(ModContainer container) {
        if (mods.putIfAbsent(container.getModId(), container) != null)
            throw new IllegalStateException("Duplicate mod id " + container.getModId());
    }

    /** Loader side: forgets all mods (a fresh start, e.g. in tests). */
    void clear() { mods.clear(); }
}
