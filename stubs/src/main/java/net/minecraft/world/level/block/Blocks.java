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

/**
 * Unlike the game, which registers every vanilla block, this class registers only a small subset.
 * Numeric registry ids therefore do not match the game's: grass_block is the third block here, but
 * the game registers granite and other stone variants before it. The Properties also leave out the
 * map colours, instruments and other settings the game gives these blocks.
 */
public class Blocks {
    public static final Block AIR = register("air", new AirBlock(BlockBehaviour.Properties.of().replaceable().noCollission().noLootTable().air()));
    static { register("stone", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(1.5F, 6.0F))); }
    /**
     * grass_block is a plain Block here, not the game's grass block class, so only the random-tick
     * flag carries over.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of().randomTicks().strength(0.6F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
    static { register("cobblestone", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(2.0F, 6.0F))); }
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F).noLootTable()));
    // vanilla blocks nothing names as a field are registered by id only (same order as the game)
    private static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "cherry", "dark_oak", "mangrove"};
    static {
        register("sand", new Block(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.SAND)));
        register("gravel", new Block(BlockBehaviour.Properties.of().strength(0.6F).sound(SoundType.GRAVEL)));
        // Unlike the game's short grass, this anonymous Block has no survival check of its own. It
        // stays in place with no dirt or grass below it, because canSurvive keeps the default of
        // true.
        register("short_grass", new Block(BlockBehaviour.Properties.of().replaceable().noCollission().instabreak().sound(SoundType.GRASS)) {
            @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Block.box(2.0, 0.0, 2.0, 14.0, 13.0, 14.0); }
        });
        for (String w : WOODS) planks(w);
        for (String w : new String[]{"bamboo", "crimson", "warped"}) planks(w);
        for (String pre : new String[]{"", "stripped_"}) {
            for (String w : WOODS) log(pre + w + "_log");
            for (String w : new String[]{"bamboo_block", "crimson_stem", "warped_stem"}) log(pre + w);
        }
        for (String w : WOODS) log(w + "_wood");
        log("crimson_hyphae"); log("warped_hyphae");
    }
    public static final Block STRIPPED_OAK_WOOD = log("stripped_oak_wood");
    static {
        for (int i = 1; i < WOODS.length; i++) log("stripped_" + WOODS[i] + "_wood");
        log("stripped_crimson_hyphae"); log("stripped_warped_hyphae");
        register("glass", new Block(BlockBehaviour.Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion().noLootTable()) {
            @Override protected boolean propagatesSkylightDown(BlockState s, BlockGetter l, BlockPos p) { return true; }
        });
    }
    public static final Block WHITE_WOOL = wool(DyeColor.WHITE);
    static {
        for (DyeColor c : DyeColor.values()) if (c != DyeColor.WHITE) wool(c);
        for (DyeColor c : DyeColor.values()) register(c.getName() + "_bed", new BedBlock(c, BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.2F).noOcclusion().ignitedByLava()));
        // Like short_grass, this torch is a plain Block with no canSurvive override, so unlike the
        // game's torch it stays when its support is removed.
        register("torch", new Block(BlockBehaviour.Properties.of().noCollission().instabreak().lightLevel(s -> 14).sound(SoundType.WOOD)) {
            @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Block.box(6.0, 0.0, 6.0, 10.0, 10.0, 10.0); }
        });
    }
    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of().strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
    static {
        register("crafting_table", new Block(BlockBehaviour.Properties.of().strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
        register("smithing_table", new Block(BlockBehaviour.Properties.of().strength(2.5F).sound(SoundType.WOOD)));
        register("oak_door", new DoorBlock(BlockBehaviour.Properties.of().strength(3.0F).noOcclusion().sound(SoundType.WOOD).ignitedByLava()));
    }

    static {
        rebuildCache();
        net.minecraft.world.level.block.entity.BlockEntityType.CHEST.getClass(); // the vanilla block entity types register with the blocks (as the game's bootstrap does)
    }

    private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, id, block); }
    private static Block planks(String wood) { return register(wood + "_planks", new Block(BlockBehaviour.Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava())); }
    private static Block log(String id) { return register(id, new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).ignitedByLava())); }
    private static Block wool(DyeColor color) { return register(color.getName() + "_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava())); }

    // every registered block state's light/shape cache (the game does this after registration)
    public static void rebuildCache() {
        for (Block block : BuiltInRegistries.BLOCK) block.getStateDefinition().getPossibleStates().forEach(BlockState::initCache);
    }
}
