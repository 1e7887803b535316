// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.gui.ModListScreen): the client's mods list; "Config" opens a mod's IConfigScreenFactory screen.
package net.neoforged.neoforge.client.gui;
import java.util.Optional;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.*;
import org.jetbrains.annotations.Nullable;

/**
 * Lists each mod as one plain button, with no search box, sorting or mod info panel, unlike
 * NeoForge's mods screen.
 */
public class ModListScreen extends Screen {
    private final Screen parentScreen;
    @Nullable private ModContainer selected;
    private Button configButton;

    public ModListScreen(Screen parentScreen) {
        super(Component.translatable("fml.menu.mods.title"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        int y = 24;
        for (ModContainer mod : ModList.get().getSortedMods()) {
            addRenderableWidget(Button.builder(Component.literal(mod.getDisplayName()), b -> select(mod)).bounds(6, y, 150, 20).build());
            y += 22;
        }
        configButton = addRenderableWidget(Button.builder(Component.translatable("fml.menu.mods.config"), b -> displayModConfig())
                .bounds(6, height - 52, 150, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose()).bounds(6, height - 28, 150, 20).build());
        updateConfigButton();
    }

    private void select(ModContainer mod) {
        selected = mod;
        updateConfigButton();
    }

    private void updateConfigButton() {
        if (configButton != null) configButton.active = factory().isPresent();
    }

    private Optional<IConfigScreenFactory> factory() {
        return selected == null ? Optional.empty() : selected.getCustomExtension(IConfigScreenFactory.class);
    }

    private void displayModConfig() {
        if (selected == null || minecraft == null) return;
        ModContainer container = selected;
        factory().map(f -> f.createScreen(container, this)).ifPresent(screen -> minecraft.setScreen(screen));
    }

    @Override
    public void onClose() {
        if (minecraft != null) minecraft.setScreen(parentScreen);
    }
}
