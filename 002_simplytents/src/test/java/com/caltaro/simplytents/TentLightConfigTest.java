/*
 * Writes a config with tentTransparent = false before loading the mod. It then boots a separate
 * server in its own temp directory and places a plain tent. The core must stop all light, and sky
 * light must be 0 under both the core and a shell block.
 */
package com.caltaro.simplytents;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import com.caltaro.simplytents.config.SimplyTentsConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** tentTransparent = false in the config file makes tents block light from the moment the world loads. */
class TentLightConfigTest {
    @TempDir static Path dir;

    @Test
    void opaqueTentsFromTheConfigFileBlockSkyLight() throws Exception {
        // The file must exist before ModLoader.load so the option is read at load time, not
        // applied later.
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/simplytents-common.toml"), "[Rendering]\ntentTransparent = false\n");
        ModLoader.load(Dist.DEDICATED_SERVER, dir);
        // Setting TestGame.server and level directly makes TestGame.player and use act on this
        // server instead of booting another.
        TestGame.server = new DedicatedServer(dir);
        TestGame.server.initServer();
        TestGame.level = TestGame.server.overworld();
        assertFalse(SimplyTentsConfig.TENT_TRANSPARENT.get());
        TestGame.use(TestGame.player("shade", 4.5, 0.5, 90f), new ItemStack(ModItems.TENT.get()), new BlockPos(0, TestGame.GROUND, 0));
        BlockPos core = new BlockPos(0, TestGame.GROUND + 4, 0);
        // 15 is the highest light-block value: the core is fully opaque.
        assertEquals(15, TestGame.level.getBlockState(core).getLightBlock(TestGame.level, core));
        assertEquals(0, TestGame.level.getBrightness(LightLayer.SKY, core.below()));
        assertEquals(0, TestGame.level.getBrightness(LightLayer.SKY, core.offset(1, 0, 0).below())); // under the shell
    }
}
