// Stand-in for DataFixerUpper (com.mojang.serialization.Codec): two-way conversion between a value and a DynamicOps format.
package com.mojang.serialization;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) { return self.encodeStart(ops, from.apply(input)); }
            @Override public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return self.parse(ops, input).map(to); }
        };
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) { return self.encodeStart(ops, from.apply(input)); }
            @SuppressWarnings("unchecked")
            @Override public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return self.parse(ops, input).flatMap(a -> (DataResult<S>) to.apply(a)); }
        };
    }

    /** A list of values, element by element; the first failing element fails the whole list. */
    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                List<T> out = new ArrayList<>();
                // DataFixerUpper's list codec does not stop at the first failing element. It goes
                // on through every element, joins the error messages and keeps what did encode as
                // a partial result, while this stub returns only the first error with nothing
                // partial.
                for (A a : input) {
                    DataResult<T> r = self.encodeStart(ops, a);
                    if (r.isError()) return DataResult.error(r.error().get()::message);
                    out.add(r.getOrThrow());
                }
                return DataResult.success(ops.createList(out.stream()));
            }
            @Override public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(s -> {
                    List<A> out = new ArrayList<>();
                    // Decoding differs in the same way: DataFixerUpper keeps the elements that
                    // parsed as a partial result and reports every failure, while this stub keeps
                    // none.
                    for (T t : (Iterable<T>) s::iterator) {
                        DataResult<A> r = self.parse(ops, t);
                        if (r.isError()) return DataResult.error(r.error().get()::message);
                        out.add(r.getOrThrow());
                    }
                    return DataResult.success(out);
                });
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T v = input.get(name);
                return v == null ? DataResult.error(() -> "No key " + name + " in " + input) : self.parse(ops, v);
            }
            @Override public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) { return prefix.add(name, self.encodeStart(ops, input)); }
        };
    }

    Codec<Integer> INT = primitive(DynamicOps::createInt, (ops, t) -> ops.getNumberValue(t).map(Number::intValue));
    Codec<String> STRING = primitive(DynamicOps::createString, DynamicOps::getStringValue);

    static Codec<Integer> intRange(int min, int max) {
        return INT.comapFlatMap(i -> i >= min && i <= max ? DataResult.success(i) : DataResult.error(() -> "Value " + i + " outside of range [" + min + ":" + max + "]"), i -> i);
    }

    private static <A> Codec<A> primitive(Writer2<A> writer, Reader2<A> reader) {
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return DataResult.success((T) writer.write((DynamicOps<Object>) ops, input)); }
            @SuppressWarnings("unchecked")
            @Override public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return reader.read((DynamicOps<Object>) ops, input); }
        };
    }

    interface Writer2<A> { Object write(DynamicOps<Object> ops, A value); }
    interface Reader2<A> { DataResult<A> read(DynamicOps<Object> ops, Object input); }
}
