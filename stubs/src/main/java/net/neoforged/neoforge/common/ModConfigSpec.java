// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.common.ModConfigSpec): typed, commented config values bound to a TOML file (see ConfigTracker).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ILoadedConfig;
import org.jetbrains.annotations.Nullable;

/**
 * Builds an ordered list of typed values, each with a dotted path and a ValueSpec, plus the
 * sections opened by push. correct fills in missing or invalid entries and writes the comments.
 * Each value reads and writes the loaded config through its owning spec. Unlike NeoForge, whose
 * correct also removes entries the spec does not define, this stub never removes keys from the
 * file that no value or section declares.
 */
public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> levelComments;
    @Nullable private ILoadedConfig loadedConfig;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> levelComments) {
        this.values = values;
        this.levelComments = levelComments;
        for (ConfigValue<?> v : values) v.owner = this;
    }

    @Override public boolean isEmpty() { return values.isEmpty(); }

    public boolean isLoaded() { return loadedConfig != null; }

    /** Writes the current values back to the config file. */
    public void save() {
        if (loadedConfig == null) throw new IllegalStateException("Cannot save config value before config is loaded");
        loadedConfig.save();
    }

    @Override
    public void acceptConfig(@Nullable ILoadedConfig config) { this.loadedConfig = config; }

    @Override
    public int correct(CommentedConfig config) {
        int changes = 0;
        for (Map.Entry<List<String>, String> e : levelComments.entrySet()) {
            if (!(config.get(e.getKey()) instanceof CommentedConfig)) {
                config.set(e.getKey(), config.createSubConfig());
                changes++;
            }
            if (e.getValue() != null) config.setComment(e.getKey(), e.getValue());
        }
        for (ConfigValue<?> v : values) {
            Object raw = config.get(v.path);
            if (raw == null || !v.spec().test(raw)) {
                Object corrected = raw == null ? null : v.spec().correct(raw);
                config.set(v.path, corrected != null ? corrected : v.getDefault());
                changes++;
            }
            String comment = v.spec().fullComment();
            if (comment != null) config.setComment(v.path, comment);
        }
        return changes;
    }

    public List<ConfigValue<?>> getValues() { return Collections.unmodifiableList(values); }

    CommentedConfig loaded() {
        if (loadedConfig == null) throw new IllegalStateException("Cannot get config value before config is loaded");
        return loadedConfig.config();
    }

    /** What is known about one value: default, validity, comment, range. */
    public static class ValueSpec {
        private final Supplier<?> defaultSupplier;
        private final Predicate<Object> validator;
        @Nullable private final String[] comment;
        @Nullable private final String translationKey;
        @Nullable private final Range<?> range;

        ValueSpec(Supplier<?> defaultSupplier, Predicate<Object> validator, @Nullable String[] comment,
                  @Nullable String translationKey, @Nullable Range<?> range) {
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
            this.comment = comment;
            this.translationKey = translationKey;
            this.range = range;
        }

        public Object getDefault() { return defaultSupplier.get(); }

        public boolean test(Object value) { return validator.test(value); }

        @Nullable public String getComment() { return comment == null ? null : String.join("\n", comment); }

        @Nullable public String getTranslationKey() { return translationKey; }

        @Nullable public Range<?> getRange() { return range; }

        /** A range value out of bounds is clamped; anything else is not correctable (null). */
        @Nullable Object correct(Object value) { return range != null ? range.correct(value) : null; }

        @Nullable String fullComment() {
            String c = getComment();
            if (range != null) c = (c == null ? "" : c + "\n") + "Range: " + range;
            return c;
        }
    }

    public static class Range<V extends Comparable<? super V>> implements Predicate<Object> {
        private final Class<? extends V> clazz;
        private final V min, max;

        Range(Class<V> clazz, V min, V max) { this.clazz = clazz; this.min = min; this.max = max; }

        public V getMin() { return min; }

        public V getMax() { return max; }

        @Override
        public boolean test(Object t) {
            if (!clazz.isInstance(t)) return false;
            V c = clazz.cast(t);
            return c.compareTo(min) >= 0 && c.compareTo(max) <= 0;
        }

        @Nullable Object correct(Object value) {
            if (value instanceof Number n && clazz == Integer.class) {
                long l = n.longValue();
                return (int) Math.max((Integer) min, Math.min((Integer) max, l));
            }
            if (value instanceof Number n && clazz == Double.class) {
                return Math.max((Double) min, Math.min((Double) max, n.doubleValue()));
            }
            return null;
        }

        @Override
        public String toString() {
            if (clazz == Integer.class) {
                if (max.equals(Integer.MAX_VALUE)) return "> " + min;
                if (min.equals(Integer.MIN_VALUE)) return "< " + max;
            }
            return min + " ~ " + max;
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        @Nullable private String[] comment;
        @Nullable private String translationKey;

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String translationKey) {
            this.translationKey = translationKey;
            return this;
        }

        public Builder push(String path) { return push(List.of(path.split("\\."))); }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            List<String> key = List.copyOf(currentPath);
            levelComments.put(key, comment != null ? String.join("\n", comment) : null);
            comment = null;
            translationKey = null;
            return this;
        }

        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " but only have depth " + currentPath.size());
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private List<String> fullPath(String path) {
            List<String> p = new ArrayList<>(currentPath);
            p.addAll(List.of(path.split("\\.")));
            return List.copyOf(p);
        }

        private ValueSpec spec(Supplier<?> def, Predicate<Object> validator, @Nullable Range<?> range) {
            ValueSpec s = new ValueSpec(def, validator, comment, translationKey, range);
            comment = null;
            translationKey = null;
            return s;
        }

        private <V, C extends ConfigValue<V>> C add(C value) {
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Class<?> clazz = defaultValue.getClass();
            return define(path, defaultValue, clazz::isInstance);
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            Objects.requireNonNull(defaultValue, "Default value can not be null");
            return add(new ConfigValue<>(fullPath(path), spec(() -> defaultValue, validator, null)));
        }

        public <T> ConfigValue<T> define(String path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            return add(new ConfigValue<>(fullPath(path), spec(defaultSupplier, validator, null)));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), spec(() -> defaultValue, o -> o instanceof Boolean, null)));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            Range<Integer> range = new Range<>(Integer.class, min, max);
            return add(new IntValue(fullPath(path), spec(() -> defaultValue, range, range)));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            Range<Double> range = new Range<>(Double.class, min, max);
            return add(new DoubleValue(fullPath(path), spec(() -> defaultValue, range, range)));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            Class<V> clazz = defaultValue.getDeclaringClass();
            Predicate<Object> valid = o -> o instanceof Enum<?> e ? clazz.isInstance(e)
                    : o instanceof String s && Arrays.stream(clazz.getEnumConstants()).anyMatch(c -> c.name().equalsIgnoreCase(s));
            if (comment == null) comment(new String[0]);
            String[] withAllowed = Arrays.copyOf(comment, comment.length + 1);
            withAllowed[comment.length] = "Allowed Values: " + String.join(", ",
                    Arrays.stream(clazz.getEnumConstants()).map(Enum::name).toList());
            comment = withAllowed;
            return add(new EnumValue<>(fullPath(path), spec(() -> defaultValue.name(), valid, null), clazz));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            List<? extends T> def = List.copyOf(defaultValue);
            Predicate<Object> valid = o -> o instanceof List<?> l && l.stream().allMatch(elementValidator);
            return add(new ConfigValue<>(fullPath(path), spec(() -> def, valid, null)));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values), new LinkedHashMap<>(levelComments));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        private final ValueSpec valueSpec;
        ModConfigSpec owner;

        ConfigValue(List<String> path, ValueSpec valueSpec) {
            this.path = path;
            this.valueSpec = valueSpec;
        }

        public List<String> getPath() { return path; }

        public ValueSpec getSpec() { return valueSpec; }

        ValueSpec spec() { return valueSpec; }

        /** The live value from the loaded config file. */
        @Override
        public T get() {
            // Reads the loaded config on every call, so nothing is cached. NeoForge instead caches
            // the value in the ConfigValue until the config reloads, and there getRaw bypasses
            // that cache; here getRaw is just get.
            Object raw = owner.loaded().get(path);
            return convert(raw == null ? valueSpec.getDefault() : raw);
        }

        public T getRaw() { return get(); }

        @SuppressWarnings("unchecked")
        T convert(Object raw) { return (T) raw; }

        Object unconvert(T value) { return value; }

        @SuppressWarnings("unchecked")
        public T getDefault() { return convert(valueSpec.getDefault()); }

        /** Sets the value in the loaded config (in memory); save() writes it to the file. */
        public void set(T value) {
            owner.loaded().set(path, unconvert(value));
        }

        public void save() { owner.save(); }

        @Override
        public String toString() { return String.join(".", path); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, ValueSpec spec) { super(path, spec); }

        public boolean getAsBoolean() { return get(); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, ValueSpec spec) { super(path, spec); }

        @Override Integer convert(Object raw) { return ((Number) raw).intValue(); }

        public int getAsInt() { return get(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, ValueSpec spec) { super(path, spec); }

        @Override Double convert(Object raw) { return ((Number) raw).doubleValue(); }

        public double getAsDouble() { return get(); }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> clazz;

        EnumValue(List<String> path, ValueSpec spec, Class<T> clazz) {
            super(path, spec);
            this.clazz = clazz;
        }

        @Override
        T convert(Object raw) {
            if (clazz.isInstance(raw)) return clazz.cast(raw);
            String s = raw.toString();
            for (T c : clazz.getEnumConstants()) if (c.name().equalsIgnoreCase(s)) return c;
            throw new IllegalArgumentException("No " + clazz.getSimpleName() + " named " + s);
        }

        @Override Object unconvert(T value) { return value.name(); }
    }
}
