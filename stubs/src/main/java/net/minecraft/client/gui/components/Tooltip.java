// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.gui.components.Tooltip): a widget's hover text.
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;

public class Tooltip {
    private final Component message;
    @Nullable private final Component narration;

    private Tooltip(Component message, @Nullable Component narration) {
        this.message = message;
        this.narration = narration;
    }

    public static Tooltip create(Component message) { return new Tooltip(message, message); }


    /**
     * Minecraft's Tooltip keeps Object's toString; this stub returns the message text.
     */
    @Override public String toString() { return message.getString(); }
}
