/*
 * Registers one block item per tent or canvas-wall block, and each one wraps the matching
 * ModBlocks entry in a TentBlockItem. The two canvas walls pass 64 to m_41487_ while every tent
 * passes 1, which is the only property set on any of them. Each supplier calls ModBlocks...get()
 * when the item registry is filled, relying on Forge registering blocks before items.
 * ModCreativeTabs reads these registry objects when it builds its stacks.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.TentBlockItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * This class has no register helper, unlike ModCreativeTabs and ModRecipes; ITEMS itself must
     * be attached to the mod event bus for any entry below to exist.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "simplytents");

    /**
     * TENT also feeds the creative tab's first supplier, so renaming or removing it affects that
     * tab too.
     */
    public static final RegistryObject<Item> TENT = ITEMS.register("tent",
            () -> new TentBlockItem(ModBlocks.TENT.get(), new Item.Properties().m_41487_(1)));


    public static final RegistryObject<Item> WALL_TENT = ITEMS.register("wall_tent",
            () -> new TentBlockItem(ModBlocks.WALL_TENT.get(), new Item.Properties().m_41487_(1)));


    public static final RegistryObject<Item> ROOF_TENT = ITEMS.register("roof_tent",
            () -> new TentBlockItem(ModBlocks.ROOF_TENT.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> ZIP_TENT = ITEMS.register("zip_tent",
            () -> new TentBlockItem(ModBlocks.ZIP_TENT.get(), new Item.Properties().m_41487_(1)));

    /**
     * The canvas walls are the two entries that pass 64 instead of 1.
     */
    public static final RegistryObject<Item> CANVAS_WALL = ITEMS.register("canvas_wall",
            () -> new TentBlockItem(ModBlocks.CANVAS_WALL_BLOCK.get(), new Item.Properties().m_41487_(64)));


    /**
     * Built the same way as CANVAS_WALL but wrapping the zip canvas wall block; only the line
     * layout differs.
     */
    public static final RegistryObject<Item> ZIP_CANVAS_WALL = ITEMS
            .register("zip_canvas_wall",
            () -> new TentBlockItem(
                ModBlocks.ZIP_CANVAS_WALL_BLOCK.get(), 
                new Item.Properties().m_41487_(64)
            )
        );


    /**
     * The duo items mirror the four base tents one-for-one (plain, wall, roof, zip), each bound to
     * its own ModBlocks entry.
     */
    public static final RegistryObject<Item> DUO_TENT = ITEMS.register("duo_tent",
            () -> new TentBlockItem(ModBlocks.DUO_TENT.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> DUO_WALL_TENT = ITEMS.register("duo_wall_tent",
            () -> new TentBlockItem(ModBlocks.DUO_WALL_TENT.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> DUO_ROOF_TENT = ITEMS.register("duo_roof_tent",
            () -> new TentBlockItem(ModBlocks.DUO_ROOF_TENT.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> DUO_ZIP_TENT = ITEMS.register("duo_zip_tent",
            () -> new TentBlockItem(ModBlocks.DUO_ZIP_TENT.get(), new Item.Properties().m_41487_(1)));

    
    /**
     * The large items follow the same four-way pattern as the duo ones.
     */
    public static final RegistryObject<Item> LARGE_TENT = ITEMS.register("large_tent",
            () -> new TentBlockItem(ModBlocks.LARGE_TENT.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> LARGE_WALL_TENT = ITEMS.register("large_wall_tent",
            () -> new TentBlockItem(ModBlocks.LARGE_WALL_TENT.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> LARGE_ROOF_TENT = ITEMS.register("large_roof_tent",
            () -> new TentBlockItem(ModBlocks.LARGE_ROOF_TENT.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> LARGE_ZIP_TENT = ITEMS.register("large_zip_tent",
            () -> new TentBlockItem(ModBlocks.LARGE_ZIP_TENT.get(), new Item.Properties().m_41487_(1)));


    /**
     * Tipi, yurt and small tipi have no duo or large counterparts here.
     */
    public static final RegistryObject<Item> TIPI_TENT = ITEMS.register("tipi_tent",
            () -> new TentBlockItem(ModBlocks.TIPI_TENT.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> YURT_TENT = ITEMS.register("yurt_tent",
            () -> new TentBlockItem(ModBlocks.YURT_TENT.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> SMALL_TIPI_TENT = ITEMS.register("small_tipi_tent",
            () -> new TentBlockItem(ModBlocks.SMALL_TIPI_TENT.get(), new Item.Properties().m_41487_(1)));

}
