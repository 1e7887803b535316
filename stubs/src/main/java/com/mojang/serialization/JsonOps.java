// Stand-in for DataFixerUpper (com.mojang.serialization.JsonOps): DynamicOps over gson JsonElements (recipe JSON).
package com.mojang.serialization;
import com.google.gson.*;
import java.util.*;
import java.util.stream.*;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {}

    @Override public JsonElement empty() { return JsonNull.INSTANCE; }
    @Override public JsonElement createNumeric(Number v) { return new JsonPrimitive(v); }
    @Override public JsonElement createString(String v) { return new JsonPrimitive(v); }
    @Override public JsonElement createList(Stream<JsonElement> values) { JsonArray a = new JsonArray(); values.forEach(a::add); return a; }
    @Override public JsonElement createMap(Map<JsonElement, JsonElement> map) { JsonObject o = new JsonObject(); map.forEach((k, v) -> o.add(k.getAsString(), v)); return o; }

    @Override public DataResult<Number> getNumberValue(JsonElement in) {
        // A boolean primitive is an error in this stub, unlike DataFixerUpper, which reads it as 1
        // or 0.
        return in instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : DataResult.error(() -> "Not a number: " + in);
    }
    @Override public DataResult<String> getStringValue(JsonElement in) {
        return in instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + in);
    }
    @Override public DataResult<Stream<JsonElement>> getStream(JsonElement in) {
        return in instanceof JsonArray a ? DataResult.success(StreamSupport.stream(a.spliterator(), false)) : DataResult.error(() -> "Not a json array: " + in);
    }

    @Override public <U> U convertTo(DynamicOps<U> out, JsonElement in) {
        if (in instanceof JsonObject o) {
            Map<U, U> m = new LinkedHashMap<>();
            o.entrySet().forEach(e -> m.put(out.createString(e.getKey()), convertTo(out, e.getValue())));
            return out.createMap(m);
        }
        if (in instanceof JsonArray a) return out.createList(StreamSupport.stream(a.spliterator(), false).map(e -> convertTo(out, e)));
        if (!(in instanceof JsonPrimitive p)) return out.empty();
        // Numbers go to createNumeric unchanged, unlike DataFixerUpper, which narrows each to the
        // smallest fitting byte, short, int, long, float or double.
        return p.isString() ? out.createString(p.getAsString()) : p.isBoolean() ? out.createByte((byte) (p.getAsBoolean() ? 1 : 0)) : out.createNumeric(p.getAsNumber());
    }
}
