// Stand-in for Minecraft 1.21.1 (net.minecraft.core.Holder): a reference to a (registered or direct) value, with key and tags.
package net.minecraft.core;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    boolean isBound();
    boolean is(ResourceLocation location);
    boolean is(ResourceKey<T> key);
    boolean is(Predicate<ResourceKey<T>> predicate);
    boolean is(TagKey<T> tag);
    Stream<TagKey<T>> tags();
    Optional<ResourceKey<T>> unwrapKey();
    Kind kind();
    boolean canSerializeIn(HolderOwner<T> owner);

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    enum Kind { REFERENCE, DIRECT }

    record Direct<T>(T value) implements Holder<T> {
        @Override public boolean isBound() { return true; }
        @Override public boolean is(ResourceLocation location) { return false; }
        @Override public boolean is(ResourceKey<T> key) { return false; }
        @Override public boolean is(Predicate<ResourceKey<T>> predicate) { return false; }
        @Override public boolean is(TagKey<T> tag) { return false; }
        @Override public Stream<TagKey<T>> tags() { return Stream.of(); }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
        @Override public Kind kind() { return Kind.DIRECT; }
        @Override public boolean canSerializeIn(HolderOwner<T> owner) { return true; }
        @Override public String toString() { return "Direct{" + value + "}"; }
    }

    class Reference<T> implements Holder<T> {
        private final HolderOwner<T> owner;
        private ResourceKey<T> key;
        private T value;

        protected Reference(HolderOwner<T> owner, ResourceKey<T> key, T value) { this.owner = owner; this.key = key; this.value = value; }

        public static <T> Reference<T> createStandAlone(HolderOwner<T> owner, ResourceKey<T> key) { return new Reference<>(owner, key, null); }
        public static <T> Reference<T> createIntrusive(HolderOwner<T> owner, T value) { return new Reference<>(owner, null, value); }

        public ResourceKey<T> key() {
            if (key == null) throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + owner);
            return key;
        }

        @Override public T value() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry " + owner);
            return value;
        }

        void bindKey(ResourceKey<T> key) {
            if (this.key != null && key != this.key) throw new IllegalStateException("Can't change holder key: existing=" + this.key + ", new=" + key);
            this.key = key;
        }

        void bindValue(T value) { this.value = value; }

        @Override public boolean isBound() { return key != null && value != null; }
        @Override public boolean is(ResourceLocation location) { return key().location().equals(location); }
        @Override public boolean is(ResourceKey<T> key) { return key() == key; }
        @Override public boolean is(Predicate<ResourceKey<T>> predicate) { return predicate.test(key()); }
        /**
         * Tag membership is asked of the owning registry on each call, so a holder whose owner
         * isn't a MappedRegistry is in no tag; Minecraft's Reference keeps a tag set that its
         * registry binds.
         */
        @Override public boolean is(TagKey<T> tag) { return owner instanceof MappedRegistry<T> r && r.isInTag(tag, value()); }
        @Override public Stream<TagKey<T>> tags() { return owner instanceof MappedRegistry<T> r ? r.tagsOf(value()) : Stream.of(); }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
        @Override public Kind kind() { return Kind.REFERENCE; }
        @Override public boolean canSerializeIn(HolderOwner<T> owner) { return this.owner.canSerializeIn(owner); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
