// Stand-in for NeoForge 21.1 (net.neoforged.fml.loading.FMLEnvironment): the running physical side, set by the ModLoader.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed here; NeoForge reads it from FMLLoader.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;
    public static boolean production = false;
}
