/*
 * Registers the mod's five block items, each a TentBlockItem wrapping the matching ModBlocks
 * entry. The block suppliers are read only inside the item factories, which run when the item
 * registry is filled, after blocks are registered. The four tent items stack to one.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.TentBlockItem;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(SimplyTentsMod.MODID);

    public static final Supplier<Item> TENT = ITEMS.register("tent",
            () -> new TentBlockItem(ModBlocks.TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> WALL_TENT = ITEMS.register("wall_tent",
            () -> new TentBlockItem(ModBlocks.WALL_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> ROOF_TENT = ITEMS.register("roof_tent",
            () -> new TentBlockItem(ModBlocks.ROOF_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> ZIP_TENT = ITEMS.register("zip_tent",
            () -> new TentBlockItem(ModBlocks.ZIP_TENT.get(), new Item.Properties().stacksTo(1)));

    /**
     * Only this item stacks beyond one, up to sixteen.
     */
    public static final Supplier<Item> CANVAS_WALL = ITEMS.register("canvas_wall",
            () -> new TentBlockItem(ModBlocks.CANVAS_WALL_BLOCK.get(), new Item.Properties().stacksTo(16)));
}
