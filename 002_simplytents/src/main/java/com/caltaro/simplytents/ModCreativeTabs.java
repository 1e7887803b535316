/*
 * Registers one creative-mode tab for the mod through a NeoForge DeferredRegister, taking its icon
 * and contents from the item suppliers in ModItems. Nothing is built when the class loads. The
 * builder lambda runs only after register has attached the deferred register to the mod event bus
 * and the registry event fires. Every ItemStack is made from a supplier's get() inside a lambda,
 * so the items already exist by the time the stacks are made.
 */
package com.caltaro.simplytents;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, SimplyTentsMod.MODID);

    /**
     * The displayItems callback fills the tab in call order. The tab therefore shows the tent
     * lock, then both canvas walls, then the small, duo/large and specialty tents, which is not
     * the declaration order in ModItems.
     */
    public static final Supplier<CreativeModeTab> ST_TAB = CREATIVE_TABS.register("simplytents_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.TENT.get()))
                    .title(Component.literal("Simply Tents"))
                    .displayItems((parameters, output) -> {
                        // Utilities
                        output.accept(new ItemStack(ModItems.TENT_LOCK.get()));
                        output.accept(new ItemStack(ModItems.CANVAS_WALL.get()));
                        output.accept(new ItemStack(ModItems.ZIP_CANVAS_WALL.get()));
                        // Small Tents
                        output.accept(new ItemStack(ModItems.TENT.get()));
                        output.accept(new ItemStack(ModItems.WALL_TENT.get()));
                        output.accept(new ItemStack(ModItems.ROOF_TENT.get()));
                        output.accept(new ItemStack(ModItems.ZIP_TENT.get()));
                        // Duo and Large Tents
                        output.accept(new ItemStack(ModItems.DUO_TENT.get()));
                        output.accept(new ItemStack(ModItems.LARGE_TENT.get()));
                        output.accept(new ItemStack(ModItems.DUO_WALL_TENT.get()));
                        output.accept(new ItemStack(ModItems.LARGE_WALL_TENT.get()));
                        output.accept(new ItemStack(ModItems.DUO_ROOF_TENT.get()));
                        output.accept(new ItemStack(ModItems.LARGE_ROOF_TENT.get()));
                        output.accept(new ItemStack(ModItems.DUO_ZIP_TENT.get()));
                        output.accept(new ItemStack(ModItems.LARGE_ZIP_TENT.get()));
                        // Specialty Tents
                        output.accept(new ItemStack(ModItems.TIPI_TENT.get()));
                        output.accept(new ItemStack(ModItems.YURT_TENT.get()));
                        output.accept(new ItemStack(ModItems.SMALL_TIPI_TENT.get()));
                    })
                    .build());

    /**
     * Must be called with the mod event bus during mod construction; before that, ST_TAB has no
     * registered value to return.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
