/*
 * Builds the mod's single creative tab and fills it with pre-configured item stacks. The tab first
 * lists the canvas wall in each of the 17 colors on an oak log frame, then every tent item in
 * every combination of the 24 frame block ids and 17 colors. Each stack comes from
 * createTentVariant, which writes only non-default values into the stack's custom data, so default
 * stacks are identical to a plain new ItemStack. The tab exists only after register has attached
 * CREATIVE_TABS to the mod event bus.
 */
package com.caltaro.simplytents;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "simplytents");

    private static final int[] ALL_COLORS = {
            0xA9745B, 0xF9FFFE, 0xF9801D, 0xC74EBD, 0x3AB3DA, 0xFED83D,
            0x80C71F, 0xF38BAA, 0x474F52, 0x9D9D97, 0x169C9C, 0x8932B8,
            0x3C44AA, 0x835432, 0x5E7C16, 0xB02E26, 0x1D1D21
    };

    private static final String[] ALL_WOOD_TYPES = {
            "minecraft:oak_log", "minecraft:spruce_log", "minecraft:birch_log", "minecraft:jungle_log",
            "minecraft:acacia_log", "minecraft:dark_oak_log", "minecraft:mangrove_log", "minecraft:cherry_log",
            "minecraft:stripped_oak_log", "minecraft:stripped_spruce_log", "minecraft:stripped_birch_log",
            "minecraft:stripped_jungle_log", "minecraft:stripped_acacia_log", "minecraft:stripped_dark_oak_log",
            "minecraft:stripped_mangrove_log", "minecraft:stripped_cherry_log", "minecraft:oak_planks",
            "minecraft:spruce_planks", "minecraft:birch_planks", "minecraft:jungle_planks",
            "minecraft:acacia_planks", "minecraft:dark_oak_planks", "minecraft:mangrove_planks",
            "minecraft:cherry_planks"
    };

    /**
     * The icon and contents are lambdas, so the ModItems suppliers are resolved only when the game
     * builds the tab, after item registration.
     */
    public static final Supplier<CreativeModeTab> ST_TAB = CREATIVE_TABS.register("simplytents_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.TENT.get()))
                    .title(Component.literal("Simply Tents"))
                    .displayItems((parameters, output) -> {

                        for (int color : ALL_COLORS) {
                            output.accept(createTentVariant(ModItems.CANVAS_WALL.get(), color, "minecraft:oak_log"));
                        }

                        // With 4 tents, 24 frame ids and 17 colors, this adds 1632 stacks after
                        // the 17 canvas walls, 1649 in all.
                        Item[] allTents = { ModItems.TENT.get(), ModItems.WALL_TENT.get(), ModItems.ROOF_TENT.get(), ModItems.ZIP_TENT.get() };

                        for (Item tent : allTents) {
                            for (String wood : ALL_WOOD_TYPES) {
                                for (int color : ALL_COLORS) {
                                    output.accept(createTentVariant(tent, color, wood));
                                }
                            }
                        }
                    })
                    .build()
    );

    /**
     * Example: color 0xA9745B with minecraft:spruce_log stores only FrameBlockId; color 0x3AB3DA
     * with minecraft:oak_log stores only TentColor; both defaults together store nothing.
     */
    private static ItemStack createTentVariant(Item item, int color, String frameId) {
        ItemStack stack = new ItemStack(item);
        CompoundTag tag = new CompoundTag();

        if (color != 0xA9745B) {
            tag.putInt("TentColor", color);
        }

        if (!frameId.equals("minecraft:oak_log")) {
            tag.putString("FrameBlockId", frameId);
        }

        // Skipping an empty tag leaves the default stack with no custom data component, so it
        // matches a plain stack of the same item.
        if (!tag.isEmpty()) {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }

        return stack;
    }

    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
