// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.crafting.RecipeManager): the recipes of the data packs (here data/<ns>/recipe/**.json on the class path), each decoded by the codec of the serializer its "type" names; finds the first recipe of a type that matches an input.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;
import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import org.slf4j.Logger;

/**
 * Holds recipes in one id-keyed map with no by-type index, so getRecipeFor scans every recipe.
 * Minecraft's RecipeManager is a reload listener that also indexes recipes by type.
 */
public class RecipeManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final HolderLookup.Provider registries;
    private Map<ResourceLocation, RecipeHolder<?>> byName = Map.of();

    public RecipeManager(HolderLookup.Provider registries) { this.registries = registries; }

    /** The reload step (simplified: no resource manager/profiler): parse each recipe file; a bad one is logged and skipped. */
    public void apply(Map<ResourceLocation, JsonElement> recipes) {
        Map<ResourceLocation, RecipeHolder<?>> out = new LinkedHashMap<>();
        RegistryOps<JsonElement> ops = registries.createSerializationContext(JsonOps.INSTANCE);
        recipes.forEach((id, json) -> {
            if (id.getPath().startsWith("_")) return;
            try {
                String type = json.getAsJsonObject().get("type").getAsString();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(type));
                if (serializer == null) throw new JsonParseException("Unknown recipe serializer " + type);
                Recipe<?> recipe = serializer.codec().decode(ops, json.getAsJsonObject()::get).getOrThrow(JsonParseException::new);
                out.put(id, new RecipeHolder<>(id, recipe));
            } catch (RuntimeException e) {
                // Every runtime exception is logged and skipped here, including one from a missing
                // "type" field. Minecraft catches only IllegalArgumentException and
                // JsonParseException.
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        });
        byName = out;
        LOGGER.info("Loaded {} recipes", out.size());
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        if (input.isEmpty()) return Optional.empty();
        for (RecipeHolder<?> r : byName.values()) {
            if (r.value().getType() == type && ((T) r.value()).matches(input, level)) return Optional.of((RecipeHolder<T>) r);
        }
        return Optional.empty();
    }

    /** Stand-in for the data-pack scan: data/<ns>/recipe/**.json under every class-path root, by id. */
    public static Map<ResourceLocation, JsonElement> scanClassPath() {
        Map<ResourceLocation, JsonElement> out = new TreeMap<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list((cl != null ? cl : RecipeManager.class.getClassLoader()).getResources("data"))) {
                URI uri = url.toURI();
                if ("jar".equals(uri.getScheme())) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
                Path data = Path.of(uri);
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        Path rel = data.relativize(f);
                        String name = rel.toString().replace(rel.getFileSystem().getSeparator(), "/");
                        if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipe") || !name.endsWith(".json")) continue;
                        String path = name.substring(name.indexOf("/recipe/") + 8, name.length() - 5);
                        out.put(ResourceLocation.fromNamespaceAndPath(rel.getName(0).toString(), path), JsonParser.parseString(Files.readString(f)));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't scan the recipes", e);
        }
        return out;
    }
}
