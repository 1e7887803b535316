/*
 * Declares the mod's eight blocks in one deferred register, which the mod constructor attaches to
 * the mod event bus. Each entry is a supplier, so a block instance exists only after registration,
 * and code must call get() rather than hold an early reference. The six entries built with
 * explicit properties share strength 2.0, which sets both hardness and blast resistance. They also
 * use noOcclusion, so neighbouring faces stay drawn behind them.
 */
package com.caltaro.simplytents.block;

import com.caltaro.simplytents.SimplyTentsMod;
import com.caltaro.simplytents.tent.block.CanvasWallBlock;
import com.caltaro.simplytents.tent.block.CanvasWallDummyBlock;
import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.RoofTentBlock;
import com.caltaro.simplytents.tent.block.TentRoofBlock;
import com.caltaro.simplytents.tent.block.WallTentBlock;
import com.caltaro.simplytents.tent.block.ZipTentBlock;
import com.caltaro.simplytents.tent.tent_variants.TentColor;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, SimplyTentsMod.MODID);

    /**
     * The set-spawn handler checks for instances of the MyGeoBlock class, and this entry is one
     * such block.
     */
    public static final Supplier<Block> MY_GEO_BLOCK = BLOCKS.register("my_geo_block", MyGeoBlock::new);

    public static final Supplier<Block> TENT_ROOF_BLOCK = BLOCKS.register("tent_roof_block", TentRoofBlock::new);

    public static final Supplier<Block> CANVAS_WALL_BLOCK = BLOCKS.register("canvas_wall_block",
            () -> new CanvasWallBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> CANVAS_WALL_DUMMY_BLOCK = BLOCKS.register("canvas_wall_dummy_block",
            () -> new CanvasWallDummyBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    /**
     * The tent id is backed by the TentColor class rather than a class named after tents.
     */
    public static final Supplier<Block> TENT = BLOCKS.register("tent",
            () -> new TentColor(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> WALL_TENT = BLOCKS.register("wall_tent",
            () -> new WallTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> ROOF_TENT = BLOCKS.register("roof_tent",
            () -> new RoofTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Block> ZIP_TENT = BLOCKS.register("zip_tent",
            () -> new ZipTentBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));
}
