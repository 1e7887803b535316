// Stand-in for Minecraft 1.21.1 (net.minecraft.core.component.DataComponentType): a typed item-data slot with its codec.
package net.minecraft.core.component;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import org.jetbrains.annotations.Nullable;

public interface DataComponentType<T> {
    @Nullable Codec<T> codec();

    default Codec<T> codecOrThrow() {
        Codec<T> c = codec();
        if (c == null) throw new IllegalStateException(this + " is not a persistent component");
        return c;
    }

    default boolean isTransient() { return codec() == null; }

    static <T> Builder<T> builder() { return new Builder<>(); }

    class Builder<T> {
        @Nullable private Codec<T> codec;
        @Nullable private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
        /**
         * No method of this builder sets the stream codec, so every built type has none; the
         * game's builder sets one through networkSynchronized.
         */
        public DataComponentType<T> build() { return new Simple<>(codec, streamCodec); }

        record Simple<T>(@Nullable Codec<T> codec, @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) implements DataComponentType<T> {
            @Override public boolean equals(Object o) { return this == o; }
            @Override public int hashCode() { return System.identityHashCode(this); }
            @Override public String toString() { return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this)); }
        }
    }
}
