// Stand-in for Minecraft 1.21.1 (net.minecraft.network.chat.TextColor): an RGB text colour, optionally named after a ChatFormatting.
package net.minecraft.network.chat;
import com.mojang.serialization.DataResult;
import java.util.Objects;
import net.minecraft.ChatFormatting;
import org.jetbrains.annotations.Nullable;

public final class TextColor {
    private final int value;
    @Nullable private final String name;

    private TextColor(int value, @Nullable String name) { this.value = value & 0xFFFFFF; this.name = name; }

    public static TextColor fromRgb(int rgb) { return new TextColor(rgb, null); }

    @Nullable public static TextColor fromLegacyFormat(ChatFormatting f) { return f.isColor() ? new TextColor(f.getColor(), f.getName()) : null; }

    public String formatValue() { return String.format("#%06X", value); }
    public String serialize() { return name != null ? name : formatValue(); }

    public static DataResult<TextColor> parseColor(String s) {
        if (s.startsWith("#")) {
            // Values beyond 24 bits are masked, so "#1000000" gives #000000 and "#-1" gives
            // #FFFFFF; Minecraft rejects both as out of range.
            try { return DataResult.success(fromRgb(Integer.parseInt(s.substring(1), 16))); }
            catch (NumberFormatException e) { return DataResult.error(() -> "Invalid color value: " + s); }
        }
        ChatFormatting f = ChatFormatting.getByName(s);
        return f != null && f.isColor() ? DataResult.success(fromLegacyFormat(f)) : DataResult.error(() -> "Invalid color name: " + s);
    }

    @Override public boolean equals(Object o) { return this == o || o instanceof TextColor c && value == c.value && Objects.equals(name, c.name); }
    @Override public int hashCode() { return Objects.hash(value, name); }
    @Override public String toString() { return serialize(); }
}
