/*
 * Declares five block entity types, one for each placeable tent block and one for the canvas wall.
 * Each type is bound to exactly one ModBlocks entry, and the game validates the block entity
 * against the block at its position. The mod constructor attaches BLOCK_ENTITIES to the mod bus.
 * Block lookups happen inside the factory lambdas, after blocks are registered. The dummy canvas
 * wall, tent roof and geo blocks get no block entity type here.
 */
package com.caltaro.simplytents.block;

import com.caltaro.simplytents.SimplyTentsMod;
import com.caltaro.simplytents.tent.block.CanvasWallBlockEntity;
import com.caltaro.simplytents.tent.block.RoofTentBlockEntity;
import com.caltaro.simplytents.tent.block.TentBlockEntity;
import com.caltaro.simplytents.tent.block.WallTentBlockEntity;
import com.caltaro.simplytents.tent.block.ZipTentBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, SimplyTentsMod.MODID);

    public static final Supplier<BlockEntityType<TentBlockEntity>> TENT_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("tent",
                    () -> BlockEntityType.Builder.of(TentBlockEntity::new, ModBlocks.TENT.get()).build(null));

    public static final Supplier<BlockEntityType<WallTentBlockEntity>> WALL_TENT_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("wall_tent",
                    () -> BlockEntityType.Builder.of(WallTentBlockEntity::new, ModBlocks.WALL_TENT.get()).build(null));

    public static final Supplier<BlockEntityType<RoofTentBlockEntity>> ROOF_TENT_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("roof_tent",
                    () -> BlockEntityType.Builder.of(RoofTentBlockEntity::new, ModBlocks.ROOF_TENT.get()).build(null));

    public static final Supplier<BlockEntityType<ZipTentBlockEntity>> ZIP_TENT_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("zip_tent",
                    () -> BlockEntityType.Builder.of(ZipTentBlockEntity::new, ModBlocks.ZIP_TENT.get()).build(null));

    public static final Supplier<BlockEntityType<CanvasWallBlockEntity>> CANVAS_WALL_BE =
            BLOCK_ENTITIES.register("canvas_wall",
                    () -> BlockEntityType.Builder.of(CanvasWallBlockEntity::new, ModBlocks.CANVAS_WALL_BLOCK.get()).build(null));
}
