/*
 * Sends /simplytents commands through TestGame.run, as the server console (a null player) or as a
 * player, and compares the reply lines. It then checks the static values in SimplyTentsConfig and
 * the TOML file behind them. The config is shared by all tests in the game, so each test sets
 * every value it asserts on rather than relying on a starting value. One test unloads and reloads
 * the COMMON config from disk, to show that commands write through to the file.
 */
package com.caltaro.simplytents;

import static com.caltaro.simplytents.TestGame.run;
import static com.caltaro.simplytents.config.SimplyTentsConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import com.caltaro.simplytents.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** /simplytents typed at the server console and by players; the config file across a fresh load. */
class ConfigCommandsTest {
    @BeforeAll
    static void boot() { TestGame.boot(Dist.DEDICATED_SERVER); }

    /**
     * A light block of 15 means the tent state blocks all light and 0 means it lets light through;
     * reading it shows at once whether tentTransparent has been applied to the block state.
     */
    static int tentLightBlock() { return ModBlocks.TENT.get().defaultBlockState().getLightBlock(TestGame.level, BlockPos.ZERO); }

    @Test
    void consoleShowsAndSetsEveryOptionEditsTheWhitelistAndDumpsTheConfig() {
        // Each row holds the option, the typed value and the expected echo; enum options take any
        // case and echo upper case, so "camp" comes back as "CAMP".
        String[][] cases = {{"interiorPickup", "false", "false"}, {"restrictPickup", "true", "true"}, {"spawnLogic", "camp", "CAMP"},
                {"maxContainersPerTent", "8", "8"}, {"allowTentsInContainers", "false", "false"}, {"heavyTentThreshold", "3", "3"},
                {"heavyTentSlownessLevel", "2", "2"}, {"tentTransparent", "false", "false"}, {"mobsIgnoreTentedPlayers", "true", "true"},
                {"capturedEntities", "friendly", "FRIENDLY"}};
        for (String[] c : cases) {
            // Only the tentTransparent reply carries the relighting note.
            String note = c[0].equals("tentTransparent") ? " (rejoin the world to refresh lighting)" : "";
            assertEquals(List.of("⛺ SimplyTents: " + c[0] + " set to " + c[2] + note), run(null, "simplytents " + c[0] + " " + c[1]));
            // A leading slash is accepted, and giving no value reads the option back.
            assertEquals(List.of("⛺ SimplyTents: " + c[0] + " = " + c[2]), run(null, "/simplytents " + c[0]));
        }
        // The last tentTransparent value set in the loop was false, so the tent now blocks all
        // light.
        assertEquals(15, tentLightBlock()); // tentTransparent false applied at once
        // The whitelist is cleared first so the dump shows barrel alone, whatever earlier tests
        // added.
        run(null, "simplytents containerWhitelist clear");
        assertEquals(List.of("⛺ SimplyTents: added minecraft:barrel to the container whitelist"),
                run(null, "simplytents containerWhitelist add minecraft:barrel"));
        List<String> dump = run(null, "simplytents config");
        assertEquals("⛺ SimplyTents config:", dump.get(0));
        for (String[] c : cases) assertTrue(dump.contains("  " + c[0] + " = " + c[2]), c[0]);
        // The whitelist is expected as the twelfth dump line (index 11), after the header and the
        // ten options checked above.
        assertEquals("  containerWhitelist = [minecraft:barrel]", dump.get(11));
        assertEquals(List.of("⛺ SimplyTents: removed minecraft:barrel from the container whitelist"),
                run(null, "simplytents containerWhitelist remove minecraft:barrel"));
        assertEquals(List.of("⛺ SimplyTents: containerWhitelist = []"), run(null, "simplytents containerWhitelist"));
        // tentTransparent is set back to true, and the light block is checked to drop to 0 without
        // a reload.
        run(null, "simplytents tentTransparent true");
        assertEquals(0, tentLightBlock());
    }

    @Test
    void valuesSetByCommandAreInTheFileAndAFreshLoadReadsThemBack() throws Exception {
        run(null, "simplytents heavyTentThreshold 5");
        run(null, "simplytents spawnLogic VANILLA");
        run(null, "simplytents interiorPickup false");
        run(null, "simplytents containerWhitelist add minecraft:chest");
        // The file uses its own key names, for example enableInteriorPickup for the interiorPickup
        // command, and writes enum values as quoted strings.
        String toml = Files.readString(FMLPaths.CONFIGDIR.get().resolve("simplytents-common.toml"));
        for (String line : List.of("heavyTentThreshold = 5", "spawnLogic = \"VANILLA\"", "enableInteriorPickup = false", "\"minecraft:chest\""))
            assertTrue(toml.contains(line), line);
        // Unloading then loading COMMON from the config folder makes the values below come from
        // the file rather than from memory.
        ConfigTracker.INSTANCE.unloadConfigs();
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        assertEquals(5, HEAVY_TENT_THRESHOLD.get());
        assertEquals("VANILLA", SPAWN_LOGIC.get());
        assertFalse(ENABLE_INTERIOR_PICKUP.get());
        assertTrue(CONTAINER_WHITELIST.get().contains("minecraft:chest"));
    }

    @Test
    void badValuesDuplicateOrAbsentIdsAndNonOperatorsAreRefused() {
        // Each number is just outside its option's allowed range; the reply is the command
        // parser's integer bound error, so the value never reaches the config.
        for (String line : List.of("maxContainersPerTent 513", "maxContainersPerTent -2", "heavyTentThreshold 65", "heavyTentSlownessLevel 5"))
            assertTrue(run(null, "simplytents " + line).get(0).startsWith("Integer must not be"), line);
        // Invalid enum names are refused with the list of accepted values.
        assertEquals(List.of("❌ spawnLogic must be one of VANILLA, CAMP, HOME"), run(null, "simplytents spawnLogic nowhere"));
        assertEquals(List.of("❌ capturedEntities must be one of DECORATION, FRIENDLY, ALL"), run(null, "simplytents capturedEntities mobs"));
        run(null, "simplytents containerWhitelist add minecraft:hopper");
        // Adding an id that is already listed, or removing one that is not, is refused rather than
        // ignored.
        assertEquals(List.of("❌ minecraft:hopper is already on the container whitelist"), run(null, "simplytents containerWhitelist add minecraft:hopper"));
        run(null, "simplytents containerWhitelist remove minecraft:hopper");
        assertEquals(List.of("❌ minecraft:hopper is not on the container whitelist"), run(null, "simplytents containerWhitelist remove minecraft:hopper"));

        // A newly joined player is not an operator, so every config node, even the read-only ones,
        // gives no SimplyTents reply.
        ServerPlayer steve = TestGame.player("Steve", 0, 0, 0);
        // HOME is set from the console first so the check below proves that Steve's "spawnLogic
        // CAMP" changed nothing.
        run(null, "simplytents spawnLogic HOME");
        for (String line : List.of("interiorPickup false", "spawnLogic CAMP", "heavyTentThreshold 2", "containerWhitelist clear", "config", "restrictPickup"))
            assertTrue(run(steve, "simplytents " + line).stream().noneMatch(m -> m.contains("SimplyTents")), line);
        assertEquals("HOME", SPAWN_LOGIC.get());
        // After being made an operator, the same player's command goes through.
        TestGame.server.getPlayerList().op(steve.getGameProfile());
        assertEquals(List.of("⛺ SimplyTents: spawnLogic set to CAMP"), run(steve, "simplytents spawnLogic CAMP"));
    }
}
