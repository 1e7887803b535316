// Stand-in for Minecraft 1.21.1 (net.minecraft.network.chat.FormattedText): text that can be flattened to a string.
package net.minecraft.network.chat;

public interface FormattedText {

    String getString();
}
