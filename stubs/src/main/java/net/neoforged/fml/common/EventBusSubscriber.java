// Stand-in for NeoForge 21.1 (net.neoforged.fml.common.EventBusSubscriber): static listeners registered by the ModLoader.
package net.neoforged.fml.common;

import java.lang.annotation.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    /** Sides on which the class is registered. */
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    /** Owning mod id; empty means the mod whose class-path root holds the class. */
    String modid() default "";

    Bus bus() default Bus.GAME;

    enum Bus {
        /** NeoForge.EVENT_BUS: game events. */
        GAME,
        /** The owning mod's bus: lifecycle and registration events. */
        MOD;

        public IEventBus bus(String modId) {
            return this == GAME ? NeoForge.EVENT_BUS
                    : ModList.get().getModContainerById(modId).orElseThrow().getEventBus();
        }
    }
}
