// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.gui.IConfigScreenFactory): extension point a mod registers to supply its config screen.
package net.neoforged.neoforge.client.gui;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.*;

@FunctionalInterface
public interface IConfigScreenFactory extends IExtensionPoint {
    Screen createScreen(ModContainer container, Screen modListScreen);
}
