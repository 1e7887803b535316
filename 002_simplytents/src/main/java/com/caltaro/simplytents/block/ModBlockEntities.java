/*
 * Declares one block entity type for each tent and canvas wall block in ModBlocks, under the
 * "simplytents" namespace, through a NeoForge DeferredRegister. Each field is a handle whose
 * lambda runs only when the registry event fires. At that point the lambda builds a
 * BlockEntityType that ties a block entity constructor to exactly one block, fetched from
 * ModBlocks. Because these lambdas call ModBlocks suppliers, they depend on the block registry
 * being filled before the block entity type registry, which is the order the game processes
 * registries in. Callers use get() on a field after registration to obtain the built type.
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

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
  /**
   * Nothing is created until this register is attached to the mod event bus. Each register call
   * below then produces an ID of the form simplytents:<name>, and reusing a name within this
   * register throws at registration.
   */
  public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "simplytents");

  /**
   * The valid-block set holds only TENT, so this type accepts a block entity only at that block.
   * build(null) passes no data-fixer type. Every entry below repeats this one-block, null-fixer
   * pattern.
   */
  public static final Supplier<BlockEntityType<TentBlockEntity>> TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("tent",
    () -> BlockEntityType.Builder.of(TentBlockEntity::new, ModBlocks.TENT.get()).build(null));

  public static final Supplier<BlockEntityType<WallTentBlockEntity>> WALL_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("wall_tent",
    () -> BlockEntityType.Builder.of(WallTentBlockEntity::new, ModBlocks.WALL_TENT.get()).build(null));

  public static final Supplier<BlockEntityType<RoofTentBlockEntity>> ROOF_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("roof_tent",
    () -> BlockEntityType.Builder.of(RoofTentBlockEntity::new, ModBlocks.ROOF_TENT.get()).build(null));

  public static final Supplier<BlockEntityType<ZipTentBlockEntity>> ZIP_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("zip_tent",
    () -> BlockEntityType.Builder.of(ZipTentBlockEntity::new, ModBlocks.ZIP_TENT.get()).build(null));

  /**
   * Registered as simplytents:canvas_wall, while its block is named canvas_wall_block in
   * ModBlocks. The two names live in different registries, so only the string here decides this
   * type's ID. Neither dummy wall block from ModBlocks is given a type anywhere in this class.
   */
  public static final Supplier<BlockEntityType<CanvasWallBlockEntity>> CANVAS_WALL_BE = BLOCK_ENTITIES.register("canvas_wall",
    () -> BlockEntityType.Builder.of(CanvasWallBlockEntity::new, ModBlocks.CANVAS_WALL_BLOCK.get()).build(null));

  public static final Supplier<BlockEntityType<ZipCanvasWallBlockEntity>> ZIP_CANVAS_WALL_BE = BLOCK_ENTITIES.register("zip_canvas_wall",
    () -> BlockEntityType.Builder.of(ZipCanvasWallBlockEntity::new, ModBlocks.ZIP_CANVAS_WALL_BLOCK.get()).build(null));

  /**
   * Each duo and large variant names exactly one block. Adding another size therefore needs both a
   * block in ModBlocks and its own entry here.
   */
  public static final Supplier<BlockEntityType<DuoTentBlockEntity>> DUO_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("duo_tent",
    () -> BlockEntityType.Builder.of(DuoTentBlockEntity::new, ModBlocks.DUO_TENT.get()).build(null));

  public static final Supplier<BlockEntityType<LargeTentBlockEntity>> LARGE_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("large_tent",
    () -> BlockEntityType.Builder.of(LargeTentBlockEntity::new, ModBlocks.LARGE_TENT.get()).build(null));

  public static final Supplier<BlockEntityType<DuoWallTentBlockEntity>> DUO_WALL_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("duo_wall_tent",
    () -> BlockEntityType.Builder.of(DuoWallTentBlockEntity::new, ModBlocks.DUO_WALL_TENT.get()).build(null));

  public static final Supplier<BlockEntityType<LargeWallTentBlockEntity>> LARGE_WALL_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("large_wall_tent",
    () -> BlockEntityType.Builder.of(LargeWallTentBlockEntity::new, ModBlocks.LARGE_WALL_TENT.get()).build(null));

  public static final Supplier<BlockEntityType<DuoRoofTentBlockEntity>> DUO_ROOF_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("duo_roof_tent",
    () -> BlockEntityType.Builder.of(DuoRoofTentBlockEntity::new, ModBlocks.DUO_ROOF_TENT.get()).build(null));

  public static final Supplier<BlockEntityType<LargeRoofTentBlockEntity>> LARGE_ROOF_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("large_roof_tent",
    () -> BlockEntityType.Builder.of(LargeRoofTentBlockEntity::new, ModBlocks.LARGE_ROOF_TENT.get()).build(null));

  public static final Supplier<BlockEntityType<DuoZipTentBlockEntity>> DUO_ZIP_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("duo_zip_tent",
    () -> BlockEntityType.Builder.of(DuoZipTentBlockEntity::new, ModBlocks.DUO_ZIP_TENT.get()).build(null));

  public static final Supplier<BlockEntityType<LargeZipTentBlockEntity>> LARGE_ZIP_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("large_zip_tent",
    () -> BlockEntityType.Builder.of(LargeZipTentBlockEntity::new, ModBlocks.LARGE_ZIP_TENT.get()).build(null));


  /**
   * Tipi and yurt follow the same rule; the blank lines around them do not change registration
   * order or IDs.
   */
  public static final Supplier<BlockEntityType<TipiTentBlockEntity>> TIPI_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("tipi_tent",
    () -> BlockEntityType.Builder.of(TipiTentBlockEntity::new, ModBlocks.TIPI_TENT.get()).build(null));

  public static final Supplier<BlockEntityType<YurtTentBlockEntity>> YURT_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("yurt_tent",
    () -> BlockEntityType.Builder.of(YurtTentBlockEntity::new, ModBlocks.YURT_TENT.get()).build(null));


  /**
   * The ID string is what saved worlds record for placed block entities. Renaming it would leave
   * block entities saved under the old ID without a registered type.
   */
  public static final Supplier<BlockEntityType<SmallTipiTentBlockEntity>> SMALL_TIPI_TENT_BLOCK_ENTITY = BLOCK_ENTITIES.register("small_tipi_tent",
    () -> BlockEntityType.Builder.of(SmallTipiTentBlockEntity::new, ModBlocks.SMALL_TIPI_TENT.get()).build(null));
}
