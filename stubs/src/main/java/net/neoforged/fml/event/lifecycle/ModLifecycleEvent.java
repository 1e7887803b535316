// Stand-in for NeoForge 21.1 (net.neoforged.fml.event.lifecycle.ModLifecycleEvent): a loading-stage event on a mod's bus.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ModLifecycleEvent extends Event implements IModBusEvent {
    private final ModContainer container;

    protected ModLifecycleEvent(ModContainer container) { this.container = container; }

    public ModContainer getContainer() { return container; }

    public String description() { return getClass().getSimpleName(); }
}
