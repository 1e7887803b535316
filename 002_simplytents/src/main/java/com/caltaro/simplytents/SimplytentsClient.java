/*
 * Client-only entry point for the same mod id that registers a config screen factory, so a
 * SimplyTentsConfigScreen opens over the current parent screen.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.client.SimplyTentsConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = SimplyTentsMod.MODID, dist = Dist.CLIENT)
public class SimplytentsClient {
    public SimplytentsClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (modContainer, parent) -> new SimplyTentsConfigScreen(parent));
    }
}
