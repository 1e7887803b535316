/*
 * Starts a client console in a temporary folder and reaches the Simply Tents config screen by
 * pressing named buttons. It reads the labels of the screen's cycle buttons and presses each once.
 * The config is asserted to change only when Save or Esc closes the screen, which then returns to
 * the mods list. A reopen shows the saved values, and the TOML under the folder is read to confirm
 * the Esc path reached disk.
 */
package com.caltaro.simplytents;

import static com.caltaro.simplytents.config.SimplyTentsConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import com.caltaro.simplytents.client.SimplyTentsConfigScreen;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.main.StandInClientConsole;
import net.neoforged.neoforge.client.gui.ModListScreen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** At the client start, the mods list opens the Simply Tents config screen; its buttons set the config on Save and on Esc. */
class ConfigScreenTest {
    /**
     * The temporary folder is the game folder, so the config file is written under its config
     * subfolder.
     */
    @TempDir static Path dir;

    /**
     * Asserts the screen type first so that reading labels from any other screen fails clearly.
     */
    static List<String> labels(StandInClientConsole game) {
        assertInstanceOf(SimplyTentsConfigScreen.class, game.minecraft.screen);
        // Only cycle buttons count, so Save and other plain buttons are left out; each message
        // reads "Name: value".
        return game.minecraft.screen.children().stream().filter(c -> c instanceof CycleButton<?>).map(c -> ((CycleButton<?>) c).getMessage().getString()).toList();
    }

    @Test
    void modsListOpensTheScreenWhoseButtonsSetTheConfigOnSaveAndOnEsc() throws Exception {
        StandInClientConsole game = new StandInClientConsole(dir, "Dev");
        for (String line : List.of("client mods", "client press Simply Tents", "client press Config")) game.run(line);
        List<String> before = labels(game);
        assertEquals(9, before.size());
        assertEquals("Pack Up Interior: ON", before.get(0), before.toString());
        // One press per button moves each to its next value, so every label must differ
        // afterwards.
        for (String label : before) game.run("client press " + label);
        List<String> after = labels(game);
        for (int i = 0; i < 9; i++) assertNotEquals(before.get(i), after.get(i));
        assertEquals("Pack Up Interior: OFF", after.get(0));
        assertTrue(ENABLE_INTERIOR_PICKUP.get()); // nothing set before Save

        game.run("client press Save");
        assertInstanceOf(ModListScreen.class, game.minecraft.screen);
        // The nine values read back match the nine buttons; the heavy tent slowness level is not
        // among them.
        assertEquals(List.of(false, true, "VANILLA", 0, false, 1, false, true, "FRIENDLY"),
                List.of(ENABLE_INTERIOR_PICKUP.get(), RESTRICT_PICKUP.get(), SPAWN_LOGIC.get(), MAX_CONTAINERS_PER_TENT.get(),
                        ALLOW_TENTS_IN_CONTAINERS.get(), HEAVY_TENT_THRESHOLD.get(), TENT_TRANSPARENT.get(),
                        MOBS_IGNORE_TENTED_PLAYERS.get(), CAPTURED_ENTITIES.get()));

        game.run("client press Config");
        assertEquals(after, labels(game)); // reopened with the saved values
        game.run("client press Spawn Logic"); // VANILLA -> CAMP
        // Esc also stores the edits: spawnLogic changed from VANILLA to CAMP without pressing
        // Save.
        game.run("client esc");
        assertInstanceOf(ModListScreen.class, game.minecraft.screen);
        assertEquals("CAMP", SPAWN_LOGIC.get());
        assertTrue(java.nio.file.Files.readString(dir.resolve("config/simplytents-common.toml")).contains("spawnLogic = \"CAMP\""));
    }
}
