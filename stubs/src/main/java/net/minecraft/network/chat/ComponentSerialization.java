// Stand-in for Minecraft 1.21.1 (net.minecraft.network.chat.ComponentSerialization): codecs for components (JSON tree / JSON string).
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

public class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Component input) { return DataResult.success(JsonOps.INSTANCE.convertTo(ops, Component.Serializer.toJsonTree(input))); }
        @Override public <T> DataResult<Component> parse(DynamicOps<T> ops, T input) {
            try { return DataResult.success(Component.Serializer.fromJson(ops.convertTo(JsonOps.INSTANCE, input))); }
            catch (RuntimeException e) { return DataResult.error(() -> "Invalid component: " + e.getMessage()); }
        }
    };

    public static final Codec<Component> FLAT_CODEC = Codec.STRING.comapFlatMap(s -> {
        try {
            JsonElement json = JsonParser.parseString(s);
            return DataResult.success((Component) Component.Serializer.fromJson(json));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Invalid component JSON " + s + ": " + e.getMessage());
        }
    }, c -> Component.Serializer.toJsonTree(c).toString());
}
