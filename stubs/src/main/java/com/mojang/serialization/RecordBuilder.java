// Stand-in for DataFixerUpper (com.mojang.serialization.RecordBuilder): collects the fields of an encoded map.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public interface RecordBuilder<T> {
    DynamicOps<T> ops();
    RecordBuilder<T> add(String key, T value);
    RecordBuilder<T> add(String key, DataResult<T> value);
    DataResult<T> build(T prefix);

    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final Map<T, T> fields = new LinkedHashMap<>();
        private String error;

        public MapBuilder(DynamicOps<T> ops) { this.ops = ops; }
        @Override public DynamicOps<T> ops() { return ops; }
        @Override public RecordBuilder<T> add(String key, T value) { fields.put(ops.createString(key), value); return this; }
        @Override public RecordBuilder<T> add(String key, DataResult<T> value) {
            value.result().ifPresentOrElse(v -> add(key, v), () -> error = value.error().map(DataResult.Error::message).orElse("error"));
            return this;
        }
        @Override public DataResult<T> build(T prefix) {
            if (error != null) { String e = error; return DataResult.error(() -> e); }
            return DataResult.success(ops.createMap(fields));
        }
    }
}
