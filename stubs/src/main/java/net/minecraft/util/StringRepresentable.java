// Stand-in for Minecraft 1.21.1 (net.minecraft.util.StringRepresentable): values with a serialized name; enum codec by name.
package net.minecraft.util;
import com.mojang.serialization.*;
import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) { return new EnumCodec<>(values); }

    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Supplier<E[]> values;

        public EnumCodec(Supplier<E[]> values) { this.values = values; }

        @Nullable
        public E byName(@Nullable String name) {
            if (name == null) return null;
            for (E e : values.get()) if (e.getSerializedName().equals(name)) return e;
            return null;
        }

        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E input) { return DataResult.success(ops.createString(input.getSerializedName())); }
        /**
         * Only names are read and written here; the game's enum codec also uses ordinals for
         * compressed ops.
         */
        @Override public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(s -> { E e = byName(s); return e != null ? DataResult.success(e) : DataResult.error(() -> "Unknown element name: " + s); });
        }
    }
}
