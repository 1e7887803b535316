// Stand-in for NeoForge 21.1 (net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent): posted on each mod bus after registration, both sides.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent(ModContainer container) { super(container); }
}
