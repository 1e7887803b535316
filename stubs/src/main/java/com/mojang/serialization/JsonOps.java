// Stand-in for DataFixerUpper (com.mojang.serialization.JsonOps): DynamicOps over gson JsonElements (recipe and data JSON).
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {}

    @Override public JsonElement empty() { return JsonNull.INSTANCE; }
    @Override public JsonElement createNumeric(Number v) { return new JsonPrimitive(v); }
    @Override public JsonElement createBoolean(boolean v) { return new JsonPrimitive(v); }
    @Override public JsonElement createString(String v) { return new JsonPrimitive(v); }
    @Override public JsonElement createList(Stream<JsonElement> values) { JsonArray a = new JsonArray(); values.forEach(a::add); return a; }
    @Override public JsonElement createMap(Map<JsonElement, JsonElement> map) {
        JsonObject o = new JsonObject();
        map.forEach((k, v) -> o.add(k.getAsString(), v));
        return o;
    }

    @Override public DataResult<Number> getNumberValue(JsonElement in) {
        if (in instanceof JsonPrimitive p) {
            if (p.isNumber()) return DataResult.success(p.getAsNumber());
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
        }
        return DataResult.error(() -> "Not a number: " + in);
    }

    @Override public DataResult<Boolean> getBooleanValue(JsonElement in) {
        if (in instanceof JsonPrimitive p) {
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean());
            if (p.isNumber()) return DataResult.success(p.getAsNumber().byteValue() != 0);
        }
        return DataResult.error(() -> "Not a boolean: " + in);
    }

    @Override public DataResult<String> getStringValue(JsonElement in) {
        return in instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + in);
    }

    @Override public DataResult<Stream<JsonElement>> getStream(JsonElement in) {
        return in instanceof JsonArray a ? DataResult.success(StreamSupport.stream(a.spliterator(), false)) : DataResult.error(() -> "Not a json array: " + in);
    }

    @Override public DataResult<MapLike<JsonElement>> getMap(JsonElement in) {
        if (!(in instanceof JsonObject o)) return DataResult.error(() -> "Not a JSON object: " + in);
        return DataResult.success(new MapLike<>() {
            @Override public JsonElement get(JsonElement key) { return o.get(key.getAsString()); }
            @Override public JsonElement get(String key) { return o.get(key); }
            @Override public String toString() { return o.toString(); }
        });
    }

    @Override public <U> U convertTo(DynamicOps<U> out, JsonElement in) {
        if (in == null || in.isJsonNull()) return out.empty();
        if (in instanceof JsonObject o) {
            Map<U, U> m = new java.util.LinkedHashMap<>();
            o.entrySet().forEach(e -> m.put(out.createString(e.getKey()), convertTo(out, e.getValue())));
            return out.createMap(m);
        }
        if (in instanceof JsonArray a) return out.createList(StreamSupport.stream(a.spliterator(), false).map(e -> convertTo(out, e)));
        JsonPrimitive p = in.getAsJsonPrimitive();
        if (p.isString()) return out.createString(p.getAsString());
        if (p.isBoolean()) return out.createBoolean(p.getAsBoolean());
        Number n = p.getAsNumber();
        double d = n.doubleValue();
        if (d == Math.rint(d) && !p.getAsString().contains(".")) {
            long l = n.longValue();
            return l == (int) l ? out.createInt((int) l) : out.createLong(l);
        }
        return out.createDouble(d);
    }

    @Override public String toString() { return "JSON"; }
}
