// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.OptionInstance): only its tooltip supplier type, used by CycleButton.
package net.minecraft.client;
import net.minecraft.client.gui.components.Tooltip;
import org.jetbrains.annotations.Nullable;

public final class OptionInstance<T> {
    private OptionInstance() { }

    @FunctionalInterface
    public interface TooltipSupplier<T> {
        @Nullable Tooltip apply(T value);
    }
}
