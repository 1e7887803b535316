/*
 * Starts the mod in a dedicated server rooted in a JUnit temp directory and checks what startup
 * leaves behind: registry entries in the simplytents namespace, the common config file with its
 * defaults, the creative tab and the console command's feedback. The server is also stored in
 * TestGame.server, so TestGame.run sends commands to it.
 */
package com.caltaro.simplytents;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod starts in the stand-in dedicated server as the start command boots it. */
class StartTest {
    /**
     * The temp directory is shared by the whole class; the config file appears under its config
     * folder.
     */
    @TempDir static Path dir;
    static DedicatedServer server;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.DEDICATED_SERVER, dir);
        // Setting TestGame.server makes any later TestGame.boot in this JVM return without
        // starting another server.
        server = TestGame.server = new DedicatedServer(dir);
        server.initServer();
    }

    /**
     * Counts the ids in the registry whose namespace is simplytents.
     */
    static long ours(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("simplytents")).count();
    }

    @Test
    void startRegistersEverythingAndWritesTheDefaultConfig() throws Exception {
        assertEquals(21 + 49, ours(BuiltInRegistries.BLOCK));
        assertEquals(18 + 49, ours(BuiltInRegistries.ITEM));
        assertEquals(17, ours(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(2, ours(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(1, ours(BuiltInRegistries.CREATIVE_MODE_TAB));
        String toml = Files.readString(dir.resolve("config/simplytents-common.toml"));
        // Some options are checked with their default value, the rest only by name.
        for (String option : List.of("enableInteriorPickup = true", "restrictPickup = false", "spawnLogic = \"HOME\"",
                "maxContainersPerTent = -1", "allowTentsInContainers = true", "containerWhitelist", "heavyTentThreshold",
                "heavyTentSlownessLevel", "tentTransparent", "mobsIgnoreTentedPlayers", "capturedEntities = \"DECORATION\"")) {
            assertTrue(toml.contains(option), option);
        }
    }

    @Test
    void creativeTabListsTheEighteenItems() {
        CreativeModeTab tab = ModCreativeTabs.ST_TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true, server.registryAccess()));
        assertEquals("Simply Tents", tab.getDisplayName().getString());
        // Each display item is mapped to the path of its registry id, such as "tent", for the
        // count and membership checks.
        List<String> ids = tab.getDisplayItems().stream()
                .map(ItemStack::getItem).map(i -> BuiltInRegistries.ITEM.getKey(i).getPath()).toList();
        assertEquals(18, ids.size());
        assertTrue(ids.containsAll(List.of("tent", "tent_lock", "canvas_wall", "zip_canvas_wall", "small_tipi_tent")));
    }

    @Test
    void consoleCommandsAnswerWithTheModsFeedback() {
        // The console gets back exactly one line of feedback for a valid value.
        assertEquals(List.of("⛺ SimplyTents: spawnLogic set to CAMP"), TestGame.run(null, "simplytents spawnLogic CAMP"));
        // The leading slash is accepted and an unknown value still gets some reply.
        assertFalse(TestGame.run(null, "/simplytents spawnLogic NOPE").isEmpty());
    }
}
