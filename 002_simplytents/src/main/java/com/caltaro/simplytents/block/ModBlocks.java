/*
 * Registers the mod's 21 blocks under the "simplytents" namespace through a NeoForge
 * DeferredRegister. Each field holds a supplier that constructs its block only when the block
 * registry event fires. Seventeen of these blocks are bound to a block entity type in
 * ModBlockEntities, which reads them through these same suppliers. The geo block, the roof block
 * and the two dummy wall blocks have no type there. Apart from the two built with no-argument
 * constructors, every block uses the same properties.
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

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
  /**
   * Entries become real blocks only after this register is attached to the mod event bus. Calling
   * get() on a field before the block registry event has run fails instead of returning a block.
   */
  public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "simplytents");

  /**
   * This entry and the next use no-argument constructors, so whatever properties they have come
   * from MyGeoBlock and TentRoofBlock themselves.
   */
  public static final Supplier<Block> MY_GEO_BLOCK = BLOCKS.register("my_geo_block", MyGeoBlock::new);
  public static final Supplier<Block> TENT_ROOF_BLOCK = BLOCKS.register("tent_roof_block", TentRoofBlock::new);
  /**
   * strength(2.0f) sets both destroy time and explosion resistance to 2.0. noOcclusion stops the
   * block from hiding the faces of neighbouring blocks, so those faces are still drawn beside it.
   */
  public static final Supplier<Block> CANVAS_WALL_BLOCK = BLOCKS.register("canvas_wall_block",
    () -> new CanvasWallBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));
  /**
   * No block entity type in ModBlockEntities names this dummy, unlike CANVAS_WALL_BLOCK, which is
   * bound to CANVAS_WALL_BE.
   */
  public static final Supplier<Block> CANVAS_WALL_DUMMY_BLOCK = BLOCKS.register("canvas_wall_dummy_block",
    () -> new CanvasWallDummyBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));
  public static final Supplier<Block> ZIP_CANVAS_WALL_BLOCK = BLOCKS.register("zip_canvas_wall_block",
    () -> new ZipCanvasWallBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));
  /**
   * Like the plain dummy, this zip variant appears in no block entity type, while
   * ZIP_CANVAS_WALL_BLOCK is bound to ZIP_CANVAS_WALL_BE.
   */
  public static final Supplier<Block> ZIP_CANVAS_WALL_DUMMY_BLOCK = BLOCKS.register("zip_canvas_wall_dummy_block",
    () -> new ZipCanvasWallDummyBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));


  /**
   * The "tent" ID constructs a TentColor. TENT_BLOCK_ENTITY binds its type to whatever object this
   * supplier returns, so changing the class here changes which block that type accepts.
   */
  public static final Supplier<Block> TENT = BLOCKS.register("tent", ()
    -> new TentColor(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));
  public static final Supplier<Block> WALL_TENT = BLOCKS.register("wall_tent", ()
    -> new WallTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));
  public static final Supplier<Block> ROOF_TENT = BLOCKS.register("roof_tent", ()
    -> new RoofTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

  public static final Supplier<Block> ZIP_TENT = BLOCKS.register("zip_tent", ()
    -> new ZipTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

  /**
   * Each size variant gets its own ID and class. The ID strings are what saved worlds store, so
   * renaming one leaves already placed blocks without a match.
   */
  public static final Supplier<Block> DUO_TENT = BLOCKS.register("duo_tent", ()
    -> new DuoTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> LARGE_TENT = BLOCKS.register("large_tent", ()
      -> new LargeTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> DUO_WALL_TENT = BLOCKS.register("duo_wall_tent", ()
      -> new DuoWallTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> LARGE_WALL_TENT = BLOCKS.register("large_wall_tent", ()
      -> new LargeWallTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> DUO_ROOF_TENT = BLOCKS.register("duo_roof_tent", ()
      -> new DuoRoofTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> LARGE_ROOF_TENT = BLOCKS.register("large_roof_tent", ()
      -> new LargeRoofTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> DUO_ZIP_TENT = BLOCKS.register("duo_zip_tent", ()
      -> new DuoZipTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> LARGE_ZIP_TENT = BLOCKS.register("large_zip_tent", ()
      -> new LargeZipTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));




    /**
     * Tipi and yurt keep the same strength and noOcclusion settings as the other tents, and each
     * has a same-named type in ModBlockEntities.
     */
    public static final Supplier<Block> TIPI_TENT = BLOCKS.register("tipi_tent", ()
      -> new TipiTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> YURT_TENT = BLOCKS.register("yurt_tent", ()
      -> new YurtTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));




  /**
   * Its name must stay the block that SMALL_TIPI_TENT_BLOCK_ENTITY fetches, since that type lists
   * only this block.
   */
  public static final Supplier<Block> SMALL_TIPI_TENT = BLOCKS.register("small_tipi_tent", ()
    -> new SmallTipiTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));
}
