/*
 * Declares the mod's single creative-mode tab through a deferred register in the "simplytents"
 * namespace, so the tab is only built once the register has been attached to the event bus passed
 * to register. The builder's lambdas call get() on ModItems registry objects, so items are looked
 * up when the tab is built or filled rather than when this class loads.
 */
package com.caltaro.simplytents;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * Entries queued on this register are created only after register(eventBus) has attached it to
     * a mod event bus; until then ST_TAB holds no tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = 
        DeferredRegister.create(Registries.f_279569_, "simplytents");


    /**
     * The first supplier builds a TENT stack only when it is invoked, so ModItems.TENT must
     * already be registered by that point.
     */
    public static final RegistryObject<CreativeModeTab> ST_TAB = CREATIVE_TABS.register("simplytents_tab", () -> CreativeModeTab.builder()
        .m_257737_(() -> new ItemStack(ModItems.TENT.get()))
        .m_257941_(Component.m_237113_("Simply Tents"))
        .m_257501_((itemDisplayParameters, output) -> {
            output.m_246342_(new ItemStack(ModItems.CANVAS_WALL.get()));
            output.m_246342_(new ItemStack(ModItems.ZIP_CANVAS_WALL.get()));
            output.m_246342_(new ItemStack(ModItems.TENT.get()));
            output.m_246342_(new ItemStack(ModItems.WALL_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.ROOF_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.ZIP_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.DUO_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.LARGE_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.DUO_WALL_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.LARGE_WALL_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.DUO_ROOF_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.LARGE_ROOF_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.DUO_ZIP_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.LARGE_ZIP_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.TIPI_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.YURT_TENT.get()));
            output.m_246342_(new ItemStack(ModItems.SMALL_TIPI_TENT.get()));
        })
        .m_257652_());


    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
