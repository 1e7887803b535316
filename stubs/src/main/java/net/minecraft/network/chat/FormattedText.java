// Stand-in for Minecraft 1.21.1 (net.minecraft.network.chat.FormattedText): text that can be flattened to a string.
package net.minecraft.network.chat;

public interface FormattedText {
    FormattedText EMPTY = () -> "";

    String getString();

    static FormattedText of(String text) { return () -> text; }
}
