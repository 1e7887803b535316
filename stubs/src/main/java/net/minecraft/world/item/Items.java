// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.Items): the vanilla items the mod and its runs name, registered in BuiltInRegistries.ITEM; every vanilla block gets its BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = registerBlock(new AirItem(Blocks.AIR, new Item.Properties()));

    static {
        // one BlockItem per vanilla block (the real class lists them one by one)
        for (Block block : BuiltInRegistries.BLOCK) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            if (block == Blocks.AIR || id == null || !id.getNamespace().equals("minecraft")) continue;
            if (Item.BY_BLOCK.containsKey(block) || BuiltInRegistries.ITEM.containsKey(id)) continue;
            Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
        }
    }

    // block items (AIR when the stand-in has no such block)
    public static final Item STONE = blockItem("stone");
    public static final Item DIRT = blockItem("dirt");
    public static final Item GRASS_BLOCK = blockItem("grass_block");
    public static final Item OAK_LOG = blockItem("oak_log");
    public static final Item SPRUCE_LOG = blockItem("spruce_log");
    public static final Item BIRCH_LOG = blockItem("birch_log");
    public static final Item STRIPPED_OAK_LOG = blockItem("stripped_oak_log");
    public static final Item STRIPPED_OAK_WOOD = blockItem("stripped_oak_wood");
    public static final Item OAK_PLANKS = blockItem("oak_planks");
    public static final Item SPRUCE_PLANKS = blockItem("spruce_planks");
    public static final Item BIRCH_PLANKS = blockItem("birch_planks");
    public static final Item BAMBOO_BLOCK = blockItem("bamboo_block");
    public static final Item WHITE_WOOL = blockItem("white_wool");
    public static final Item WHITE_BED = blockItem("white_bed");
    public static final Item RED_BED = blockItem("red_bed");
    public static final Item CHEST = blockItem("chest");
    public static final Item CRAFTING_TABLE = blockItem("crafting_table");
    public static final Item SMITHING_TABLE = blockItem("smithing_table");
    public static final Item TORCH = blockItem("torch");

    // dyes
    public static final Item WHITE_DYE = dye(DyeColor.WHITE);
    public static final Item ORANGE_DYE = dye(DyeColor.ORANGE);
    public static final Item MAGENTA_DYE = dye(DyeColor.MAGENTA);
    public static final Item LIGHT_BLUE_DYE = dye(DyeColor.LIGHT_BLUE);
    public static final Item YELLOW_DYE = dye(DyeColor.YELLOW);
    public static final Item LIME_DYE = dye(DyeColor.LIME);
    public static final Item PINK_DYE = dye(DyeColor.PINK);
    public static final Item GRAY_DYE = dye(DyeColor.GRAY);
    public static final Item LIGHT_GRAY_DYE = dye(DyeColor.LIGHT_GRAY);
    public static final Item CYAN_DYE = dye(DyeColor.CYAN);
    public static final Item PURPLE_DYE = dye(DyeColor.PURPLE);
    public static final Item BLUE_DYE = dye(DyeColor.BLUE);
    public static final Item BROWN_DYE = dye(DyeColor.BROWN);
    public static final Item GREEN_DYE = dye(DyeColor.GREEN);
    public static final Item RED_DYE = dye(DyeColor.RED);
    public static final Item BLACK_DYE = dye(DyeColor.BLACK);

    public static final Item INK_SAC = registerItem("ink_sac", new Item(new Item.Properties()));
    public static final Item GLOW_INK_SAC = registerItem("glow_ink_sac", new Item(new Item.Properties()));
    public static final Item STICK = registerItem("stick", new Item(new Item.Properties()));
    public static final Item STRING = registerItem("string", new Item(new Item.Properties()));
    public static final Item NAME_TAG = registerItem("name_tag", new Item(new Item.Properties()));
    public static final Item ARMOR_STAND = registerItem("armor_stand", new Item(new Item.Properties().stacksTo(16)));
    public static final Item ITEM_FRAME = registerItem("item_frame", new Item(new Item.Properties()));

    // armour-trim materials
    public static final Item AMETHYST_SHARD = registerItem("amethyst_shard", new Item(new Item.Properties()));
    public static final Item COPPER_INGOT = registerItem("copper_ingot", new Item(new Item.Properties()));
    public static final Item DIAMOND = registerItem("diamond", new Item(new Item.Properties()));
    public static final Item EMERALD = registerItem("emerald", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = registerItem("gold_ingot", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = registerItem("iron_ingot", new Item(new Item.Properties()));
    public static final Item LAPIS_LAZULI = registerItem("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item NETHER_BRICK = registerItem("nether_brick", new Item(new Item.Properties()));
    public static final Item NETHERITE_INGOT = registerItem("netherite_ingot", new Item(new Item.Properties()));
    public static final Item QUARTZ = registerItem("quartz", new Item(new Item.Properties()));
    public static final Item REDSTONE = registerItem("redstone", new Item(new Item.Properties()));

    // armour-trim smithing templates
    public static final Item COAST_ARMOR_TRIM_SMITHING_TEMPLATE = template("coast");
    public static final Item DUNE_ARMOR_TRIM_SMITHING_TEMPLATE = template("dune");
    public static final Item EYE_ARMOR_TRIM_SMITHING_TEMPLATE = template("eye");
    public static final Item HOST_ARMOR_TRIM_SMITHING_TEMPLATE = template("host");
    public static final Item RAISER_ARMOR_TRIM_SMITHING_TEMPLATE = template("raiser");
    public static final Item RIB_ARMOR_TRIM_SMITHING_TEMPLATE = template("rib");
    public static final Item SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE = template("sentry");
    public static final Item SHAPER_ARMOR_TRIM_SMITHING_TEMPLATE = template("shaper");
    public static final Item SILENCE_ARMOR_TRIM_SMITHING_TEMPLATE = template("silence");
    public static final Item SNOUT_ARMOR_TRIM_SMITHING_TEMPLATE = template("snout");
    public static final Item SPIRE_ARMOR_TRIM_SMITHING_TEMPLATE = template("spire");
    public static final Item TIDE_ARMOR_TRIM_SMITHING_TEMPLATE = template("tide");
    public static final Item VEX_ARMOR_TRIM_SMITHING_TEMPLATE = template("vex");
    public static final Item WARD_ARMOR_TRIM_SMITHING_TEMPLATE = template("ward");
    public static final Item WAYFINDER_ARMOR_TRIM_SMITHING_TEMPLATE = template("wayfinder");
    public static final Item WILD_ARMOR_TRIM_SMITHING_TEMPLATE = template("wild");
    public static final Item FLOW_ARMOR_TRIM_SMITHING_TEMPLATE = template("flow");
    public static final Item BOLT_ARMOR_TRIM_SMITHING_TEMPLATE = template("bolt");

    private static Item dye(DyeColor color) { return registerItem(color.getName() + "_dye", new DyeItem(color, new Item.Properties())); }

    private static Item template(String name) {
        return registerItem(name + "_armor_trim_smithing_template", new Item(new Item.Properties()));
    }

    private static Item blockItem(String name) {
        return BuiltInRegistries.ITEM.getOptional(ResourceLocation.withDefaultNamespace(name)).orElse(AIR);
    }

    public static Item registerBlock(Block block, Item item) {
        return registerItem(BuiltInRegistries.BLOCK.getKey(block), item);
    }

    public static Item registerBlock(BlockItem item) { return registerBlock(item.getBlock(), item); }

    public static Item registerItem(String name, Item item) { return registerItem(ResourceLocation.withDefaultNamespace(name), item); }

    public static Item registerItem(ResourceLocation id, Item item) {
        if (item instanceof BlockItem bi) bi.registerBlocks(Item.BY_BLOCK, item);
        return Registry.register(BuiltInRegistries.ITEM, id, item);
    }

    private static Item registerBlock(AirItem item) { return registerBlock(item.getBlock(), item); }
}
