// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.gui.Font): text measuring with a fixed-advance font (6 px a glyph).
package net.minecraft.client.gui;
import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    /**
     * Every code point counts 6 px here, while the game's Font adds up each glyph's own advance.
     */
    public int width(String text) { return text == null ? 0 : text.codePointCount(0, text.length()) * 6; }

    public int width(Component text) { return width(text.getString()); }
}
