// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.cache.GeckoLibCache): loads geo models and animation files from the class path (assets/<ns>/<path>) and keeps them.
package software.bernie.geckolib.cache;
import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.cache.object.*;

/**
 * Loads a model or animation file on its first request from the context class loader, falling back
 * to this class's loader, then parses it with Gson, bakes it and keeps the result. A missing file
 * is stored as null, so a later call never retries it. GeckoLib instead bakes every geo and
 * animation file through the resource manager on each resource reload.
 */
public final class GeckoLibCache {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new HashMap<>();

    private GeckoLibCache() { }

    @Nullable
    public static synchronized BakedGeoModel getBakedModel(ResourceLocation location) {
        if (!MODELS.containsKey(location)) {
            JsonObject json = read(location);
            MODELS.put(location, json == null ? null : bakeModel(location, json));
        }
        return MODELS.get(location);
    }

    @Nullable
    public static synchronized Map<String, Animation> getBakedAnimations(ResourceLocation location) {
        if (!ANIMATIONS.containsKey(location)) {
            JsonObject json = read(location);
            ANIMATIONS.put(location, json == null ? null : bakeAnimations(json));
        }
        return ANIMATIONS.get(location);
    }

    @Nullable
    private static JsonObject read(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader != null ? loader.getResourceAsStream(path) : null;
        if (in == null) in = GeckoLibCache.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return null;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Unable to parse " + location + ": " + e.getMessage(), e);
        }
    }

    private static BakedGeoModel bakeModel(ResourceLocation location, JsonObject json) {
        JsonArray geometries = json.getAsJsonArray("minecraft:geometry");
        if (geometries == null || geometries.isEmpty()) throw new IllegalStateException("No geometry in " + location);
        JsonArray bones = geometries.get(0).getAsJsonObject().getAsJsonArray("bones");
        Map<String, GeoBone> byName = new LinkedHashMap<>();
        List<GeoBone> topLevel = new ArrayList<>();
        if (bones != null) {
            for (JsonElement element : bones) {
                JsonObject b = element.getAsJsonObject();
                String name = b.get("name").getAsString();
                GeoBone parent = b.has("parent") ? byName.get(b.get("parent").getAsString()) : null;
                GeoBone bone = new GeoBone(parent, name, b.has("mirror") && b.get("mirror").getAsBoolean(),
                        b.has("inflate") ? b.get("inflate").getAsDouble() : null,
                        b.has("neverRender") ? b.get("neverRender").getAsBoolean() : null,
                        b.has("reset") ? b.get("reset").getAsBoolean() : null);
                double[] pivot = vec(b.get("pivot"), 0);
                bone.setPivotX((float) -pivot[0]);
                bone.setPivotY((float) pivot[1]);
                bone.setPivotZ((float) pivot[2]);
                double[] rot = vec(b.get("rotation"), 0);
                bone.setInitialRotation((float) -Math.toRadians(rot[0]), (float) -Math.toRadians(rot[1]), (float) Math.toRadians(rot[2]));
                if (b.has("cubes")) {
                    for (JsonElement c : b.getAsJsonArray("cubes")) {
                        JsonObject cube = c.getAsJsonObject();
                        double[] o = vec(cube.get("origin"), 0), s = vec(cube.get("size"), 0);
                        // Only origin, size, inflate and mirror are read for a cube. Its pivot,
                        // rotation and UVs are ignored here, although GeckoLib bakes them into the
                        // cube.
                        bone.getCubes().add(new GeoCube(new Vec3(o[0], o[1], o[2]), new Vec3(s[0], s[1], s[2]),
                                cube.has("inflate") ? cube.get("inflate").getAsDouble() : 0,
                                cube.has("mirror") && cube.get("mirror").getAsBoolean()));
                    }
                }
                byName.put(name, bone);
                if (parent != null) parent.getChildBones().add(bone);
                else topLevel.add(bone);
            }
        }
        return new BakedGeoModel(topLevel);
    }

    private static Map<String, Animation> bakeAnimations(JsonObject json) {
        Map<String, Animation> result = new LinkedHashMap<>();
        JsonObject animations = json.getAsJsonObject("animations");
        if (animations == null) return result;
        for (Map.Entry<String, JsonElement> entry : animations.entrySet()) {
            JsonObject a = entry.getValue().getAsJsonObject();
            Animation.LoopType loop = Animation.LoopType.PLAY_ONCE;
            if (a.has("loop")) {
                JsonElement l = a.get("loop");
                if (l.getAsJsonPrimitive().isBoolean()) loop = l.getAsBoolean() ? Animation.LoopType.LOOP : Animation.LoopType.PLAY_ONCE;
                else if ("hold_on_last_frame".equals(l.getAsString())) loop = Animation.LoopType.HOLD_ON_LAST_FRAME;
            }
            Map<String, Animation.BoneAnimation> boneAnimations = new LinkedHashMap<>();
            double length = 0;
            if (a.has("bones")) {
                for (Map.Entry<String, JsonElement> boneEntry : a.getAsJsonObject("bones").entrySet()) {
                    JsonObject channels = boneEntry.getValue().getAsJsonObject();
                    NavigableMap<Double, double[]> rot = frames(channels.get("rotation"), 0);
                    NavigableMap<Double, double[]> pos = frames(channels.get("position"), 0);
                    NavigableMap<Double, double[]> scale = frames(channels.get("scale"), 1);
                    for (NavigableMap<Double, double[]> f : new NavigableMap[]{rot, pos, scale}) {
                        if (f != null) length = Math.max(length, f.lastKey());
                    }
                    boneAnimations.put(boneEntry.getKey(), new Animation.BoneAnimation(boneEntry.getKey(), rot, pos, scale));
                }
            }
            if (a.has("animation_length")) length = a.get("animation_length").getAsDouble();
            result.put(entry.getKey(), new Animation(entry.getKey(), length, loop, boneAnimations));
        }
        return result;
    }

    @Nullable
    private static NavigableMap<Double, double[]> frames(@Nullable JsonElement channel, double fallback) {
        if (channel == null) return null;
        NavigableMap<Double, double[]> frames = new TreeMap<>();
        if (channel.isJsonObject() && !channel.getAsJsonObject().has("vector")) {
            for (Map.Entry<String, JsonElement> e : channel.getAsJsonObject().entrySet()) {
                frames.put(Double.parseDouble(e.getKey()), vec(e.getValue(), fallback));
            }
        } else {
            frames.put(0.0, vec(channel, fallback));
        }
        return frames.isEmpty() ? null : frames;
    }

    // molang strings count as the fallback
    private static double[] vec(@Nullable JsonElement e, double fallback) {
        if (e == null) return new double[]{fallback, fallback, fallback};
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            return vec(o.has("vector") ? o.get("vector") : o.has("post") ? o.get("post") : o.get("pre"), fallback);
        }
        if (e.isJsonArray()) {
            JsonArray arr = e.getAsJsonArray();
            double[] v = new double[3];
            for (int i = 0; i < 3; i++) v[i] = i < arr.size() ? number(arr.get(i), fallback) : fallback;
            return v;
        }
        double n = number(e, fallback);
        return new double[]{n, n, n};
    }

    private static double number(JsonElement e, double fallback) {
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsDouble() : Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return fallback;
        }
    }
}
