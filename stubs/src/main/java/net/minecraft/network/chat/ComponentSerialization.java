// Stand-in for Minecraft 1.21.1 (net.minecraft.network.chat.ComponentSerialization): codecs for components (JSON tree / JSON string).
package net.minecraft.network.chat;
import com.google.gson.*;
import com.mojang.serialization.*;

public class ComponentSerialization {

    public static final Codec<Component> FLAT_CODEC = Codec.STRING.comapFlatMap(s -> {
        try {
            JsonElement json = JsonParser.parseString(s);
            return DataResult.success((Component) Component.Serializer.fromJson(json));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Invalid component JSON " + s + ": " + e.getMessage());
        }
    }, c -> Component.Serializer.toJsonTree(c).toString());
}
