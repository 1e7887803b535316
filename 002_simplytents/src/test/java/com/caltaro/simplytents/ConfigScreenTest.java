package com.caltaro.simplytents;

import static com.caltaro.simplytents.config.SimplyTentsConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import com.caltaro.simplytents.client.SimplyTentsConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ModListScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J27: the client's mods list opens the Simply Tents config screen; its buttons set the config on Save and on Esc. */
class ConfigScreenTest {
    @TempDir static Path dir;

    @BeforeAll
    static void boot() { ModLoader.load(Dist.CLIENT, dir); }

    static void press(Screen screen, String label) {
        screen.children().stream().filter(c -> c instanceof Button b && b.getMessage().getString().equals(label))
                .findFirst().map(Button.class::cast).orElseThrow(() -> new AssertionError("no button " + label)).onPress();
    }

    static List<CycleButton<?>> openConfig(Minecraft mc, ModListScreen mods) {
        mc.setScreen(mods);
        press(mods, "Simply Tents");
        press(mods, "Config");
        assertInstanceOf(SimplyTentsConfigScreen.class, mc.screen);
        return mc.screen.children().stream().filter(c -> c instanceof CycleButton<?>).<CycleButton<?>>map(c -> (CycleButton<?>) c).toList();
    }

    static List<String> labels(List<CycleButton<?>> buttons) { return buttons.stream().map(b -> b.getMessage().getString()).toList(); }

    @Test
    void modsListOpensTheScreenWhoseButtonsSetTheConfigOnSaveAndOnEsc() throws Exception {
        Minecraft mc = Minecraft.getInstance();
        ModListScreen mods = new ModListScreen(null);
        List<CycleButton<?>> buttons = openConfig(mc, mods);
        assertEquals(9, buttons.size());
        List<String> before = labels(buttons);
        assertEquals("Pack Up Interior: ON", before.get(0), before.toString());
        buttons.forEach(CycleButton::onPress);
        List<String> after = labels(buttons);
        for (int i = 0; i < 9; i++) assertNotEquals(before.get(i), after.get(i));
        assertEquals("Pack Up Interior: OFF", after.get(0));
        assertTrue(ENABLE_INTERIOR_PICKUP.get()); // nothing set before Save

        press(mc.screen, "Save");
        assertSame(mods, mc.screen);
        assertEquals(List.of(false, true, "VANILLA", 0, false, 1, false, true, "FRIENDLY"),
                List.of(ENABLE_INTERIOR_PICKUP.get(), RESTRICT_PICKUP.get(), SPAWN_LOGIC.get(), MAX_CONTAINERS_PER_TENT.get(),
                        ALLOW_TENTS_IN_CONTAINERS.get(), HEAVY_TENT_THRESHOLD.get(), TENT_TRANSPARENT.get(),
                        MOBS_IGNORE_TENTED_PLAYERS.get(), CAPTURED_ENTITIES.get()));

        buttons = openConfig(mc, mods);
        assertEquals(after, labels(buttons)); // reopened with the saved values
        buttons.get(2).onPress(); // spawn logic VANILLA -> CAMP
        mc.screen.keyPressed(256, 0, 0); // Esc
        assertSame(mods, mc.screen);
        assertEquals("CAMP", SPAWN_LOGIC.get());
        assertTrue(java.nio.file.Files.readString(dir.resolve("config/simplytents-common.toml")).contains("spawnLogic = \"CAMP\""));
    }
}
