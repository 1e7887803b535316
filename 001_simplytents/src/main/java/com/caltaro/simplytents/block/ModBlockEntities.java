/*
 * Registers a block-entity type for each of the seventeen tent and canvas-wall blocks. Each type
 * binds one factory to a one-element block array taken from ModBlocks. Every type goes through
 * BlockEntityType.Builder and passes null to m_58966_. All entries except the canvas wall use a
 * constructor reference. The canvas wall uses a lambda that reads its own registry object, because
 * its constructor takes the type explicitly. The registry ids match the item ids in ModItems
 * one-for-one.
 */
package com.caltaro.simplytents.block;

import com.caltaro.simplytents.tent.block.CanvasWallBlockEntity;
import com.caltaro.simplytents.tent.block.DuoRoofTentBlockEntity;
import com.caltaro.simplytents.tent.block.DuoTentBlockEntity;
import com.caltaro.simplytents.tent.block.DuoWallTentBlockEntity;
import com.caltaro.simplytents.tent.block.DuoZipTentBlockEntity;
import com.caltaro.simplytents.tent.block.LargeRoofTentBlockEntity;
import com.caltaro.simplytents.tent.block.LargeTentBlockEntity;
import com.caltaro.simplytents.tent.block.LargeWallTentBlockEntity;
import com.caltaro.simplytents.tent.block.LargeZipTentBlockEntity;
import com.caltaro.simplytents.tent.block.RoofTentBlockEntity;
import com.caltaro.simplytents.tent.block.SmallTipiTentBlockEntity;
import com.caltaro.simplytents.tent.block.TentBlockEntity;
import com.caltaro.simplytents.tent.block.TipiTentBlockEntity;
import com.caltaro.simplytents.tent.block.WallTentBlockEntity;
import com.caltaro.simplytents.tent.block.YurtTentBlockEntity;
import com.caltaro.simplytents.tent.block.ZipCanvasWallBlockEntity;
import com.caltaro.simplytents.tent.block.ZipTentBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * As with ModItems, there is no register helper here; BLOCK_ENTITIES must be attached to the
     * mod event bus before any type below exists.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "simplytents");

    // Tents
    public static final RegistryObject<BlockEntityType<TentBlockEntity>> TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("tent",
            () -> BlockEntityType.Builder.m_155273_(TentBlockEntity::new, new Block[]{ModBlocks.TENT.get()}).m_58966_(null));

    /**
     * Each lambda runs when the block-entity registry fills and calls ModBlocks...get(), relying
     * on Forge registering blocks before block-entity types.
     */
    public static final RegistryObject<BlockEntityType<WallTentBlockEntity>> WALL_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("wall_tent",
            () -> BlockEntityType.Builder.m_155273_(WallTentBlockEntity::new, new Block[]{ModBlocks.WALL_TENT.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<RoofTentBlockEntity>> ROOF_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("roof_tent",
            () -> BlockEntityType.Builder.m_155273_(RoofTentBlockEntity::new, new Block[]{ModBlocks.ROOF_TENT.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ZipTentBlockEntity>> ZIP_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("zip_tent",
            () -> BlockEntityType.Builder.m_155273_(ZipTentBlockEntity::new, new Block[]{ModBlocks.ZIP_TENT.get()}).m_58966_(null));

    // Canvas Walls
    public static final RegistryObject<BlockEntityType<CanvasWallBlockEntity>> CANVAS_WALL_BLOCK_ENTITY = BLOCK_ENTITIES.register("canvas_wall",
            () -> BlockEntityType.Builder.m_155273_((pos, state) -> new CanvasWallBlockEntity(ModBlockEntities.CANVAS_WALL_BLOCK_ENTITY.get(), pos, state),
                new Block[]{ModBlocks.CANVAS_WALL_BLOCK.get()}).m_58966_(null));

    /**
     * CANVAS_WALL above calls CANVAS_WALL_BLOCK_ENTITY.get() inside its own factory, which works
     * because that call runs only when an entity is constructed, after the type is registered. The
     * zip wall instead uses a constructor reference, so ZipCanvasWallBlockEntity must take (pos,
     * state) only.
     */
    public static final RegistryObject<BlockEntityType<ZipCanvasWallBlockEntity>> ZIP_CANVAS_WALL_BLOCK_ENTITY = BLOCK_ENTITIES
        .register("zip_canvas_wall", () -> 
            BlockEntityType.Builder.m_155273_(ZipCanvasWallBlockEntity::new, new Block[]{ModBlocks.ZIP_CANVAS_WALL_BLOCK.get()}).m_58966_(null)
        );

    // Duo Tents
    public static final RegistryObject<BlockEntityType<DuoTentBlockEntity>> DUO_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("duo_tent",
            () -> BlockEntityType.Builder.m_155273_(DuoTentBlockEntity::new, new Block[]{ModBlocks.DUO_TENT.get()}).m_58966_(null));

    /**
     * Each duo constructor reference has to fit the builder's (pos, state) factory shape, as the
     * base tents do; the one-element array ties the type to its matching duo block only.
     */
    public static final RegistryObject<BlockEntityType<DuoWallTentBlockEntity>> DUO_WALL_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("duo_wall_tent",
            () -> BlockEntityType.Builder.m_155273_(DuoWallTentBlockEntity::new, new Block[]{ModBlocks.DUO_WALL_TENT.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<DuoRoofTentBlockEntity>> DUO_ROOF_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("duo_roof_tent",
            () -> BlockEntityType.Builder.m_155273_(DuoRoofTentBlockEntity::new, new Block[]{ModBlocks.DUO_ROOF_TENT.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<DuoZipTentBlockEntity>> DUO_ZIP_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("duo_zip_tent",
            () -> BlockEntityType.Builder.m_155273_(DuoZipTentBlockEntity::new, new Block[]{ModBlocks.DUO_ZIP_TENT.get()}).m_58966_(null));

    // Large Tents
    public static final RegistryObject<BlockEntityType<LargeTentBlockEntity>> LARGE_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("large_tent",
            () -> BlockEntityType.Builder.m_155273_(LargeTentBlockEntity::new, new Block[]{ModBlocks.LARGE_TENT.get()}).m_58966_(null));

    /**
     * The large types follow the same layout, so a large block placed in the world gets only its
     * own entity type.
     */
    public static final RegistryObject<BlockEntityType<LargeWallTentBlockEntity>> LARGE_WALL_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("large_wall_tent",
            () -> BlockEntityType.Builder.m_155273_(LargeWallTentBlockEntity::new, new Block[]{ModBlocks.LARGE_WALL_TENT.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<LargeRoofTentBlockEntity>> LARGE_ROOF_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("large_roof_tent",
            () -> BlockEntityType.Builder.m_155273_(LargeRoofTentBlockEntity::new, new Block[]{ModBlocks.LARGE_ROOF_TENT.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<LargeZipTentBlockEntity>> LARGE_ZIP_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("large_zip_tent",
            () -> BlockEntityType.Builder.m_155273_(LargeZipTentBlockEntity::new, new Block[]{ModBlocks.LARGE_ZIP_TENT.get()}).m_58966_(null));

    // TIPI TENT
    public static final RegistryObject<BlockEntityType<TipiTentBlockEntity>> TIPI_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("tipi_tent",
            () -> BlockEntityType.Builder.m_155273_(TipiTentBlockEntity::new, new Block[]{ModBlocks.TIPI_TENT.get()}).m_58966_(null));

    // YURT TENT
    public static final RegistryObject<BlockEntityType<YurtTentBlockEntity>> YURT_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("yurt_tent",
            () -> BlockEntityType.Builder.m_155273_(YurtTentBlockEntity::new, new Block[]{ModBlocks.YURT_TENT.get()}).m_58966_(null));

    // SMALL TIPI TENT
    public static final RegistryObject<BlockEntityType<SmallTipiTentBlockEntity>> SMALL_TIPI_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("small_tipi_tent",
            () -> BlockEntityType.Builder.m_155273_(SmallTipiTentBlockEntity::new, new Block[]{ModBlocks.SMALL_TIPI_TENT.get()}).m_58966_(null));

}
