// Stand-in for Minecraft 1.21.1 (net.minecraft.core.MappedRegistry): the registry implementation (id <-> value maps, holders, tag sets).
package net.minecraft.core;
import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import org.jetbrains.annotations.Nullable;

public class MappedRegistry<T> implements WritableRegistry<T>, HolderOwner<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<T, Holder.Reference<T>> unregisteredIntrusiveHolders = new IdentityHashMap<>();
    private Map<TagKey<T>, Set<T>> boundTags = new HashMap<>();
    private final Map<TagKey<T>, Set<T>> loadedTags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }

    @Override
    public synchronized Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo info) {
        if (byLocation.containsKey(key.location())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry " + this.key.location());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + this.key.location());
        // Falls back to a new standalone holder when no intrusive one exists; Minecraft only
        // creates intrusive holders in registries built for them and fails registration there if
        // the value has none.
        Holder.Reference<T> ref = unregisteredIntrusiveHolders.remove(value);
        if (ref == null) ref = Holder.Reference.createStandAlone(this, key);
        ref.bindKey(key);
        ref.bindValue(value);
        toId.put(value, byId.size());
        byId.add(ref);
        byLocation.put(key.location(), ref);
        byKey.put(key, ref);
        byValue.put(value, ref);
        loadedTags.clear();
        return ref;
    }

    @Override public Holder.Reference<T> createIntrusiveHolder(T value) {
        return unregisteredIntrusiveHolders.computeIfAbsent(value, v -> Holder.Reference.createIntrusive(this, v));
    }

    @Override @Nullable public ResourceLocation getKey(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.key().location(); }
    @Override @Nullable public T get(@Nullable ResourceLocation id) { Holder.Reference<T> r = byLocation.get(id); return r == null ? null : r.value(); }
    @Override public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }
    @Override public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Set<Map.Entry<ResourceKey<T>, T>> s = new LinkedHashSet<>();
        byKey.forEach((k, r) -> s.add(new AbstractMap.SimpleImmutableEntry<>(k, r.value())));
        return Collections.unmodifiableSet(s);
    }
    @Override public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }
    @Override public Iterator<T> iterator() { return byId.stream().map(Holder.Reference::value).toList().iterator(); }

    @Override public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byLocation.get(id)); }
    @Override public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return Optional.ofNullable(byKey.get(key)); }
    @Override public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> r = byValue.get(value); return r != null ? r : Holder.direct(value); }
    @Override public Stream<Holder.Reference<T>> holders() { return new ArrayList<>(byId).stream(); }

    private final HolderLookup.RegistryLookup<T> lookup = new HolderLookup.RegistryLookup<>() {
        @Override public ResourceKey<? extends Registry<? extends T>> key() { return key; }
        @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return getHolder(k); }
        @Override public Stream<Holder.Reference<T>> listElements() { return holders(); }
        @Override public boolean canSerializeIn(HolderOwner<T> owner) { return owner == this || owner == MappedRegistry.this; }
        @Override public String toString() { return "RegistryLookup[" + key.location() + "]"; }
    };

    @Override public HolderLookup.RegistryLookup<T> asLookup() { return lookup; }
    @Override public boolean canSerializeIn(HolderOwner<T> owner) { return owner == this || owner == lookup; }

    @Override public synchronized Stream<TagKey<T>> getTagNames() {
        Set<TagKey<T>> s = new LinkedHashSet<>(boundTags.keySet());
        s.addAll(loadedTags.keySet());
        return s.stream();
    }

    public boolean isInTag(TagKey<T> tag, T value) { return tagValues(tag).contains(value); }

    Stream<TagKey<T>> tagsOf(T value) { return getTagNames().filter(t -> isInTag(t, value)); }

    // bound tags first, else the tag JSON files on the class path (merged; "replace" honoured)
    public synchronized Set<T> tagValues(TagKey<T> tag) {
        Set<T> bound = boundTags.get(tag);
        if (bound != null) return bound;
        Set<T> cached = loadedTags.get(tag);
        if (cached != null) return cached;
        return loadTag(tag, new HashSet<>());
    }

    private Set<T> loadTag(TagKey<T> tag, Set<TagKey<T>> visiting) {
        Set<T> cached = loadedTags.get(tag);
        if (cached != null) return cached;
        Set<T> values = new LinkedHashSet<>();
        if (!visiting.add(tag)) return values;
        String path = "data/" + tag.location().getNamespace() + "/" + Registries.tagsDirPath(key) + "/" + tag.location().getPath() + ".json";
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = MappedRegistry.class.getClassLoader();
            Enumeration<URL> urls = cl.getResources(path);
            while (urls.hasMoreElements()) {
                JsonObject json;
                try (InputStream in = urls.nextElement().openStream()) {
                    json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                }
                if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                if (!json.has("values")) continue;
                // Entries naming unknown ids or tags are skipped silently and the "required" flag
                // is ignored; Minecraft's tag loader reports missing required entries as errors.
                for (JsonElement e : json.getAsJsonArray("values")) {
                    String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                    if (id.startsWith("#")) {
                        ResourceLocation sub = ResourceLocation.tryParse(id.substring(1));
                        if (sub != null) values.addAll(loadTag(TagKey.create(key, sub), visiting));
                    } else {
                        ResourceLocation rl = ResourceLocation.tryParse(id);
                        T v = rl == null ? null : byLocation.containsKey(rl) ? byLocation.get(rl).value() : null;
                        if (v != null) values.add(v);
                    }
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Couldn't load tag " + tag.location() + " from " + path, ex);
        }
        visiting.remove(tag);
        loadedTags.put(tag, Collections.unmodifiableSet(values));
        return loadedTags.get(tag);
    }
}
