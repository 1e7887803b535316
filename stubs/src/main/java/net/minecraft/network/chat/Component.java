// Stand-in for Minecraft 1.21.1 (net.minecraft.network.chat.Component): chat text (literal/translatable + style + siblings).
package net.minecraft.network.chat;
import com.google.gson.*;
import com.mojang.brigadier.Message;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.contents.*;
import org.jetbrains.annotations.Nullable;

public interface Component extends Message, FormattedText {
    Style getStyle();
    ComponentContents getContents();
    List<Component> getSiblings();

    @Override default String getString() {
        StringBuilder b = new StringBuilder(getContents().resolve());
        for (Component c : getSiblings()) b.append(c.getString());
        return b.toString();
    }

    default MutableComponent copy() { return new MutableComponent(getContents(), new java.util.ArrayList<>(getSiblings()), getStyle()); }

    static MutableComponent literal(String text) { return MutableComponent.create(PlainTextContents.create(text)); }
    static MutableComponent translatable(String key) { return MutableComponent.create(new TranslatableContents(key, null, TranslatableContents.NO_ARGS)); }
    static MutableComponent translatable(String key, Object... args) { return MutableComponent.create(new TranslatableContents(key, null, args)); }
    static MutableComponent empty() { return MutableComponent.create(PlainTextContents.EMPTY); }

    class Serializer {
        private Serializer() {}

        /**
         * The registries argument is ignored here; Minecraft's serializer builds its
         * registry-aware JSON ops from it.
         */
        public static String toJson(Component c, HolderLookup.Provider registries) { return toJsonTree(c).toString(); }

        @Nullable public static MutableComponent fromJson(String json, HolderLookup.Provider registries) {
            if (json == null || json.isEmpty()) return null;
            return fromJson(JsonParser.parseString(json));
        }

        public static JsonElement toJsonTree(Component c) {
            JsonObject o = new JsonObject();
            if (c.getContents() instanceof TranslatableContents t) {
                o.addProperty("translate", t.getKey());
                if (t.getFallback() != null) o.addProperty("fallback", t.getFallback());
                if (t.getArgs().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : t.getArgs()) {
                        if (a instanceof Component ac) with.add(toJsonTree(ac));
                        else if (a instanceof Number n) with.add(n);
                        else if (a instanceof Boolean bo) with.add(bo);
                        else with.add(String.valueOf(a));
                    }
                    o.add("with", with);
                }
            } else {
                // Plain text always becomes a {"text":...} object here, while Minecraft writes a
                // bare JSON string when the text has no style and no siblings.
                o.addProperty("text", c.getContents().resolve());
            }
            Style s = c.getStyle();
            // Only colour and five flags are written, as this Style holds nothing else; Minecraft
            // also writes click and hover events, insertion and font.
            if (s.color != null) o.addProperty("color", s.color.serialize());
            if (s.bold != null) o.addProperty("bold", s.bold);
            if (s.italic != null) o.addProperty("italic", s.italic);
            if (s.underlined != null) o.addProperty("underlined", s.underlined);
            if (s.strikethrough != null) o.addProperty("strikethrough", s.strikethrough);
            if (s.obfuscated != null) o.addProperty("obfuscated", s.obfuscated);
            if (!c.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sib : c.getSiblings()) extra.add(toJsonTree(sib));
                o.add("extra", extra);
            }
            return o;
        }

        public static MutableComponent fromJson(JsonElement json) {
            if (json instanceof JsonPrimitive p) return literal(p.getAsString());
            if (json instanceof JsonArray a) {
                MutableComponent first = null;
                for (JsonElement e : a) { MutableComponent c = fromJson(e); if (first == null) first = c; else first.append(c); }
                return first != null ? first : empty();
            }
            JsonObject o = json.getAsJsonObject();
            MutableComponent c;
            if (o.has("translate")) {
                Object[] args = TranslatableContents.NO_ARGS;
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement e = with.get(i);
                        args[i] = e instanceof JsonPrimitive p ? (p.isNumber() ? p.getAsNumber() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString()) : fromJson(e);
                    }
                }
                String fallback = o.has("fallback") ? o.get("fallback").getAsString() : null;
                c = MutableComponent.create(new TranslatableContents(o.get("translate").getAsString(), fallback, args));
            } else {
                c = literal(o.has("text") ? o.get("text").getAsString() : "");
            }
            Style s = Style.EMPTY;
            if (o.has("color")) s = s.withColor(TextColor.parseColor(o.get("color").getAsString()).result().orElse(null));
            if (o.has("bold")) s = s.withBold(o.get("bold").getAsBoolean());
            if (o.has("italic")) s = s.withItalic(o.get("italic").getAsBoolean());
            if (o.has("underlined")) s = s.withUnderlined(o.get("underlined").getAsBoolean());
            if (o.has("strikethrough")) s = s.withStrikethrough(o.get("strikethrough").getAsBoolean());
            if (o.has("obfuscated")) s = s.withObfuscated(o.get("obfuscated").getAsBoolean());
            c.setStyle(s);
            if (o.has("extra")) for (JsonElement e : o.getAsJsonArray("extra")) c.append(fromJson(e));
            return c;
        }
    }
}
