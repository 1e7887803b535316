// Stand-in for Minecraft 1.21.1 (net.minecraft.network.chat.ComponentContents): what a component shows (literal text, translation).
package net.minecraft.network.chat;

public interface ComponentContents {
    /**
     * Gives plain text here; the game's resolve takes a command source and returns a component.
     */
    String resolve();
}
