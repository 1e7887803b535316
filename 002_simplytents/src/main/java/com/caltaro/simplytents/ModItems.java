/*
 * Declares every item of the mod on a NeoForge item DeferredRegister keyed by the mod id. There is
 * one standalone lock item, and the rest are block items that each wrap a block supplier from
 * ModBlocks. Each constructor runs inside a lambda, so ModBlocks.X.get() is called only when the
 * item registry fills, not when this class loads. ModCreativeTabs reads the suppliers returned
 * here.
 */
package com.caltaro.simplytents;

import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.tent.block.TentBlockItem;
import com.caltaro.simplytents.tent.item.TentLockItem;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * createItems gives the Items form of DeferredRegister; its entries are created only after the
     * register is attached to the mod event bus.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(SimplyTentsMod.MODID);

    // ── Utility items ─────────────────────────────────────────────────────────
    public static final Supplier<Item> TENT_LOCK = ITEMS.register("tent_lock",
            () -> new TentLockItem(new Item.Properties().stacksTo(1)));

    // ── Small Tents ───────────────────────────────────────────────────────────
    public static final Supplier<Item> TENT = ITEMS.register("tent",
            () -> new TentBlockItem(ModBlocks.TENT.get(), new Item.Properties().stacksTo(1)));

    /**
     * Every tent item uses stacksTo(1), so each tent takes a whole inventory slot. The string
     * passed to register becomes the path of the item's registry id and must stay unique within
     * this register.
     */
    public static final Supplier<Item> WALL_TENT = ITEMS.register("wall_tent",
            () -> new TentBlockItem(ModBlocks.WALL_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> ROOF_TENT = ITEMS.register("roof_tent",
            () -> new TentBlockItem(ModBlocks.ROOF_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> ZIP_TENT = ITEMS.register("zip_tent",
            () -> new TentBlockItem(ModBlocks.ZIP_TENT.get(), new Item.Properties().stacksTo(1)));

    // ── Canvas Walls ──────────────────────────────────────────────────────────
    public static final Supplier<Item> CANVAS_WALL = ITEMS.register("canvas_wall",
            () -> new TentBlockItem(ModBlocks.CANVAS_WALL_BLOCK.get(), new Item.Properties().stacksTo(16)));

    /**
     * The two canvas wall items stack to 16, and they are the only entries here with a stack size
     * above one.
     */
    public static final Supplier<Item> ZIP_CANVAS_WALL = ITEMS.register("zip_canvas_wall",
            () -> new TentBlockItem(ModBlocks.ZIP_CANVAS_WALL_BLOCK.get(), new Item.Properties().stacksTo(16)));

    // ── Duo and Large Tents ───────────────────────────────────────────────────
    public static final Supplier<Item> DUO_TENT = ITEMS.register("duo_tent",
            () -> new TentBlockItem(ModBlocks.DUO_TENT.get(), new Item.Properties().stacksTo(1)));

    /**
     * The duo and large variants use the same TentBlockItem setup and differ from each other only
     * in the ModBlocks block they wrap and their registry name.
     */
    public static final Supplier<Item> LARGE_TENT = ITEMS.register("large_tent",
            () -> new TentBlockItem(ModBlocks.LARGE_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> DUO_WALL_TENT = ITEMS.register("duo_wall_tent",
            () -> new TentBlockItem(ModBlocks.DUO_WALL_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> LARGE_WALL_TENT = ITEMS.register("large_wall_tent",
            () -> new TentBlockItem(ModBlocks.LARGE_WALL_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> DUO_ROOF_TENT = ITEMS.register("duo_roof_tent",
            () -> new TentBlockItem(ModBlocks.DUO_ROOF_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> LARGE_ROOF_TENT = ITEMS.register("large_roof_tent",
            () -> new TentBlockItem(ModBlocks.LARGE_ROOF_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> DUO_ZIP_TENT = ITEMS.register("duo_zip_tent",
            () -> new TentBlockItem(ModBlocks.DUO_ZIP_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> LARGE_ZIP_TENT = ITEMS.register("large_zip_tent",
            () -> new TentBlockItem(ModBlocks.LARGE_ZIP_TENT.get(), new Item.Properties().stacksTo(1)));

    // ── Specialty Tents ───────────────────────────────────────────────────────
    public static final Supplier<Item> TIPI_TENT = ITEMS.register("tipi_tent",
            () -> new TentBlockItem(ModBlocks.TIPI_TENT.get(), new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> YURT_TENT = ITEMS.register("yurt_tent",
            () -> new TentBlockItem(ModBlocks.YURT_TENT.get(), new Item.Properties().stacksTo(1)));

    /**
     * Declaration order here does not set the creative tab order. ModCreativeTabs lists the items
     * itself, so an item added here must also be accepted there to appear in the tab.
     */
    public static final Supplier<Item> SMALL_TIPI_TENT = ITEMS.register("small_tipi_tent",
            () -> new TentBlockItem(ModBlocks.SMALL_TIPI_TENT.get(), new Item.Properties().stacksTo(1)));
}
