// Stand-in for DataFixerUpper (com.mojang.serialization.RecordBuilder): collects the fields of an encoded map.
package com.mojang.serialization;

public interface RecordBuilder<T> {
    RecordBuilder<T> add(String key, DataResult<T> value);
}
