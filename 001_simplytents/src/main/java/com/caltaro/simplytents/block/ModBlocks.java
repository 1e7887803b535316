/*
 * Declares the mod's blocks in one Forge deferred register under the "simplytents" namespace. Each
 * entry is a supplier that builds its block only when this register is attached to the mod event
 * bus and the block registry event runs. The RegistryObject fields are the handles other code
 * reads with get(). ClientEvents does this to set up renderers, render layers and tint handlers,
 * so get() is only valid after block registration has finished. Almost every entry passes the same
 * property chain to its constructor; the two dummy walls and the roof block are the exceptions.
 */
package com.caltaro.simplytents.block;

import com.caltaro.simplytents.tent.block.CanvasWallBlock;
import com.caltaro.simplytents.tent.block.CanvasWallDummyBlock;
import com.caltaro.simplytents.tent.block.DuoRoofTentBlock;
import com.caltaro.simplytents.tent.block.DuoTentBlock;
import com.caltaro.simplytents.tent.block.DuoWallTentBlock;
import com.caltaro.simplytents.tent.block.DuoZipTentBlock;
import com.caltaro.simplytents.tent.block.LargeRoofTentBlock;
import com.caltaro.simplytents.tent.block.LargeTentBlock;
import com.caltaro.simplytents.tent.block.LargeWallTentBlock;
import com.caltaro.simplytents.tent.block.LargeZipTentBlock;
import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.RoofTentBlock;
import com.caltaro.simplytents.tent.block.SmallTipiTentBlock;
import com.caltaro.simplytents.tent.block.TentRoofBlock;
import com.caltaro.simplytents.tent.block.TipiTentBlock;
import com.caltaro.simplytents.tent.block.WallTentBlock;
import com.caltaro.simplytents.tent.block.YurtTentBlock;
import com.caltaro.simplytents.tent.block.ZipCanvasWallBlock;
import com.caltaro.simplytents.tent.block.ZipCanvasWallDummyBlock;
import com.caltaro.simplytents.tent.block.ZipTentBlock;
import com.caltaro.simplytents.tent.tent_variants.TentColor;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Every entry below goes into this single register. Each string id becomes the block's
     * registry name, which worlds save, so renaming an id leaves blocks already placed under the
     * old name unresolved. Ids must also stay unique within the register.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "simplytents");

    // --- GEO EXAMPLE ---
    public static final RegistryObject<Block> MY_GEO_BLOCK = BLOCKS.register("my_geo_block",
            () -> new MyGeoBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    /**
     * Built with its no-argument constructor, so its properties come from TentRoofBlock itself
     * rather than from the chain shared by the other entries.
     */
    public static final RegistryObject<Block> TENT_ROOF_BLOCK = BLOCKS.register("tent_roof_block",
            () -> new TentRoofBlock());

    // --- TENT VARIANTS ---
    public static final RegistryObject<Block> TENT = BLOCKS.register("tent",
            () -> new TentColor(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    /**
     * The wall, roof and zip tents repeat the plain tent's property chain and arguments exactly,
     * so a change meant for every tent has to be made in each lambda.
     */
    public static final RegistryObject<Block> WALL_TENT = BLOCKS.register("wall_tent",
            () -> new WallTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    public static final RegistryObject<Block> ROOF_TENT = BLOCKS.register("roof_tent",
            () -> new RoofTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    /**
     * Each lambda runs once, at registration time, and produces the single block instance that the
     * RegistryObject then returns.
     */
    public static final RegistryObject<Block> ZIP_TENT = BLOCKS.register("zip_tent",
            () -> new ZipTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    // --- CANVAS WALL & ZIP VARIANTS ---
    public static final RegistryObject<Block> CANVAS_WALL_BLOCK = BLOCKS.register("canvas_wall_block",
            () -> new CanvasWallBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    /**
     * The dummy differs from the full canvas wall in two visible ways: the second call in the
     * chain receives -1.0f where the others pass 2.0f, and one extra call is chained at the end.
     * ClientEvents gives it no render layer and no tint handler.
     */
    public static final RegistryObject<Block> CANVAS_WALL_DUMMY_BLOCK = BLOCKS.register("canvas_wall_dummy",
            () -> new CanvasWallDummyBlock(BlockBehaviour.Properties.m_284310_().m_60978_(-1.0f).m_60955_().m_222994_()));

    // ZIP CANVAS WALL
    public static final RegistryObject<Block> ZIP_CANVAS_WALL_BLOCK = BLOCKS.register("zip_canvas_wall_block",
            () -> new ZipCanvasWallBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    /**
     * Uses the same -1.0f chain as the plain dummy wall. Its id ends in _block while the plain
     * dummy's id does not, so any lookup by id must use each exact string.
     */
    public static final RegistryObject<Block> ZIP_CANVAS_WALL_DUMMY_BLOCK = BLOCKS.register("zip_canvas_wall_dummy_block",
            () -> new ZipCanvasWallDummyBlock(BlockBehaviour.Properties.m_284310_().m_60978_(-1.0f).m_60955_().m_222994_()));

    // --- DUO TENT SYSTEM ---
    public static final RegistryObject<Block> DUO_TENT = BLOCKS.register("duo_tent",
            () -> new DuoTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    /**
     * The four duo entries, like the large and unique groups below, each have a matching block
     * entity renderer, render layer and tint registration in ClientEvents, so a new tent needs
     * entries in all of those places.
     */
    public static final RegistryObject<Block> DUO_WALL_TENT = BLOCKS.register("duo_wall_tent",
            () -> new DuoWallTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    public static final RegistryObject<Block> DUO_ROOF_TENT = BLOCKS.register("duo_roof_tent",
            () -> new DuoRoofTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    public static final RegistryObject<Block> DUO_ZIP_TENT = BLOCKS.register("duo_zip_tent",
            () -> new DuoZipTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    // --- LARGE TENT SYSTEM ---
    public static final RegistryObject<Block> LARGE_TENT = BLOCKS.register("large_tent",
            () -> new LargeTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    /**
     * Large variants use the same 2.0f chain as the small and duo tents; only the block class
     * differs.
     */
    public static final RegistryObject<Block> LARGE_WALL_TENT = BLOCKS.register("large_wall_tent",
            () -> new LargeWallTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    public static final RegistryObject<Block> LARGE_ROOF_TENT = BLOCKS.register("large_roof_tent",
            () -> new LargeRoofTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    public static final RegistryObject<Block> LARGE_ZIP_TENT = BLOCKS.register("large_zip_tent",
            () -> new LargeZipTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    // --- UNIQUE TENTS ---
    public static final RegistryObject<Block> TIPI_TENT = BLOCKS.register("tipi_tent",
            () -> new TipiTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    /**
     * The yurt and both tipis are standalone classes, not variants of a base tent, but they keep
     * the shared property chain.
     */
    public static final RegistryObject<Block> YURT_TENT = BLOCKS.register("yurt_tent",
            () -> new YurtTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));

    public static final RegistryObject<Block> SMALL_TIPI_TENT = BLOCKS.register("small_tipi_tent",
            () -> new SmallTipiTentBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));
}
