// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.block.Blocks): the vanilla blocks a tent world needs, registered in BuiltInRegistries.BLOCK.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    public static final Block AIR = register("air", new AirBlock(BlockBehaviour.Properties.of().replaceable().noCollission().noLootTable().air()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of().randomTicks().strength(0.6F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F).noLootTable()));
    public static final Block SAND = register("sand", new Block(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.SAND)));
    public static final Block GRAVEL = register("gravel", new Block(BlockBehaviour.Properties.of().strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block SHORT_GRASS = register("short_grass", new Block(BlockBehaviour.Properties.of().replaceable().noCollission().instabreak().sound(SoundType.GRASS)) {
        @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Block.box(2.0, 0.0, 2.0, 14.0, 13.0, 14.0); }
    });

    public static final Block OAK_PLANKS = planks("oak");
    public static final Block SPRUCE_PLANKS = planks("spruce");
    public static final Block BIRCH_PLANKS = planks("birch");
    public static final Block JUNGLE_PLANKS = planks("jungle");
    public static final Block ACACIA_PLANKS = planks("acacia");
    public static final Block CHERRY_PLANKS = planks("cherry");
    public static final Block DARK_OAK_PLANKS = planks("dark_oak");
    public static final Block MANGROVE_PLANKS = planks("mangrove");
    public static final Block BAMBOO_PLANKS = planks("bamboo");
    public static final Block CRIMSON_PLANKS = planks("crimson");
    public static final Block WARPED_PLANKS = planks("warped");

    public static final Block OAK_LOG = log("oak_log");
    public static final Block SPRUCE_LOG = log("spruce_log");
    public static final Block BIRCH_LOG = log("birch_log");
    public static final Block JUNGLE_LOG = log("jungle_log");
    public static final Block ACACIA_LOG = log("acacia_log");
    public static final Block CHERRY_LOG = log("cherry_log");
    public static final Block DARK_OAK_LOG = log("dark_oak_log");
    public static final Block MANGROVE_LOG = log("mangrove_log");
    public static final Block BAMBOO_BLOCK = log("bamboo_block");
    public static final Block CRIMSON_STEM = log("crimson_stem");
    public static final Block WARPED_STEM = log("warped_stem");
    public static final Block STRIPPED_OAK_LOG = log("stripped_oak_log");
    public static final Block STRIPPED_SPRUCE_LOG = log("stripped_spruce_log");
    public static final Block STRIPPED_BIRCH_LOG = log("stripped_birch_log");
    public static final Block STRIPPED_JUNGLE_LOG = log("stripped_jungle_log");
    public static final Block STRIPPED_ACACIA_LOG = log("stripped_acacia_log");
    public static final Block STRIPPED_CHERRY_LOG = log("stripped_cherry_log");
    public static final Block STRIPPED_DARK_OAK_LOG = log("stripped_dark_oak_log");
    public static final Block STRIPPED_MANGROVE_LOG = log("stripped_mangrove_log");
    public static final Block STRIPPED_BAMBOO_BLOCK = log("stripped_bamboo_block");
    public static final Block STRIPPED_CRIMSON_STEM = log("stripped_crimson_stem");
    public static final Block STRIPPED_WARPED_STEM = log("stripped_warped_stem");
    public static final Block OAK_WOOD = log("oak_wood");
    public static final Block SPRUCE_WOOD = log("spruce_wood");
    public static final Block BIRCH_WOOD = log("birch_wood");
    public static final Block JUNGLE_WOOD = log("jungle_wood");
    public static final Block ACACIA_WOOD = log("acacia_wood");
    public static final Block CHERRY_WOOD = log("cherry_wood");
    public static final Block DARK_OAK_WOOD = log("dark_oak_wood");
    public static final Block MANGROVE_WOOD = log("mangrove_wood");
    public static final Block CRIMSON_HYPHAE = log("crimson_hyphae");
    public static final Block WARPED_HYPHAE = log("warped_hyphae");
    public static final Block STRIPPED_OAK_WOOD = log("stripped_oak_wood");
    public static final Block STRIPPED_SPRUCE_WOOD = log("stripped_spruce_wood");
    public static final Block STRIPPED_BIRCH_WOOD = log("stripped_birch_wood");
    public static final Block STRIPPED_JUNGLE_WOOD = log("stripped_jungle_wood");
    public static final Block STRIPPED_ACACIA_WOOD = log("stripped_acacia_wood");
    public static final Block STRIPPED_CHERRY_WOOD = log("stripped_cherry_wood");
    public static final Block STRIPPED_DARK_OAK_WOOD = log("stripped_dark_oak_wood");
    public static final Block STRIPPED_MANGROVE_WOOD = log("stripped_mangrove_wood");
    public static final Block STRIPPED_CRIMSON_HYPHAE = log("stripped_crimson_hyphae");
    public static final Block STRIPPED_WARPED_HYPHAE = log("stripped_warped_hyphae");

    public static final Block GLASS = register("glass", new Block(BlockBehaviour.Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion().noLootTable()) {
        @Override protected boolean propagatesSkylightDown(BlockState s, BlockGetter l, BlockPos p) { return true; }
    });
    public static final Block WHITE_WOOL = wool(DyeColor.WHITE);
    public static final Block ORANGE_WOOL = wool(DyeColor.ORANGE);
    public static final Block MAGENTA_WOOL = wool(DyeColor.MAGENTA);
    public static final Block LIGHT_BLUE_WOOL = wool(DyeColor.LIGHT_BLUE);
    public static final Block YELLOW_WOOL = wool(DyeColor.YELLOW);
    public static final Block LIME_WOOL = wool(DyeColor.LIME);
    public static final Block PINK_WOOL = wool(DyeColor.PINK);
    public static final Block GRAY_WOOL = wool(DyeColor.GRAY);
    public static final Block LIGHT_GRAY_WOOL = wool(DyeColor.LIGHT_GRAY);
    public static final Block CYAN_WOOL = wool(DyeColor.CYAN);
    public static final Block PURPLE_WOOL = wool(DyeColor.PURPLE);
    public static final Block BLUE_WOOL = wool(DyeColor.BLUE);
    public static final Block BROWN_WOOL = wool(DyeColor.BROWN);
    public static final Block GREEN_WOOL = wool(DyeColor.GREEN);
    public static final Block RED_WOOL = wool(DyeColor.RED);
    public static final Block BLACK_WOOL = wool(DyeColor.BLACK);

    public static final Block WHITE_BED = bed(DyeColor.WHITE);
    public static final Block ORANGE_BED = bed(DyeColor.ORANGE);
    public static final Block MAGENTA_BED = bed(DyeColor.MAGENTA);
    public static final Block LIGHT_BLUE_BED = bed(DyeColor.LIGHT_BLUE);
    public static final Block YELLOW_BED = bed(DyeColor.YELLOW);
    public static final Block LIME_BED = bed(DyeColor.LIME);
    public static final Block PINK_BED = bed(DyeColor.PINK);
    public static final Block GRAY_BED = bed(DyeColor.GRAY);
    public static final Block LIGHT_GRAY_BED = bed(DyeColor.LIGHT_GRAY);
    public static final Block CYAN_BED = bed(DyeColor.CYAN);
    public static final Block PURPLE_BED = bed(DyeColor.PURPLE);
    public static final Block BLUE_BED = bed(DyeColor.BLUE);
    public static final Block BROWN_BED = bed(DyeColor.BROWN);
    public static final Block GREEN_BED = bed(DyeColor.GREEN);
    public static final Block RED_BED = bed(DyeColor.RED);
    public static final Block BLACK_BED = bed(DyeColor.BLACK);

    public static final Block TORCH = register("torch", new Block(BlockBehaviour.Properties.of().noCollission().instabreak().lightLevel(s -> 14).sound(SoundType.WOOD)) {
        @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Block.box(6.0, 0.0, 6.0, 10.0, 10.0, 10.0); }
    });
    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of().strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(BlockBehaviour.Properties.of().strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block SMITHING_TABLE = register("smithing_table", new Block(BlockBehaviour.Properties.of().strength(2.5F).sound(SoundType.WOOD)));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(BlockBehaviour.Properties.of().strength(3.0F).noOcclusion().sound(SoundType.WOOD).ignitedByLava()));

    static {
        rebuildCache();
        net.minecraft.world.level.block.entity.BlockEntityType.CHEST.getClass(); // the vanilla block entity types register with the blocks (as the game's bootstrap does)
    }

    private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, id, block); }
    private static Block planks(String wood) { return register(wood + "_planks", new Block(BlockBehaviour.Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava())); }
    private static Block log(String id) { return register(id, new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).ignitedByLava())); }
    private static Block wool(DyeColor color) { return register(color.getName() + "_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava())); }
    private static Block bed(DyeColor color) {
        return register(color.getName() + "_bed", new BedBlock(color, BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.2F).noOcclusion().ignitedByLava()));
    }

    /** Computes every registered block state's light/shape cache (the game does this after registration). */
    public static void rebuildCache() {
        for (Block block : BuiltInRegistries.BLOCK) block.getStateDefinition().getPossibleStates().forEach(BlockState::initCache);
    }
}
