// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.Items): the vanilla items the mod and its runs name, registered in BuiltInRegistries.ITEM; every vanilla block gets its BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.BundleContents;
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
            // Every vanilla block but air gets a plain BlockItem under its own id, unlike the
            // game, where some blocks have no item (water, wall torches) and others use special
            // item classes.
            Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
        }
    }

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
    /**
     * The game uses InkSacItem and GlowInkSacItem for these; here both are plain Items.
     */
    public static final Item INK_SAC = registerItem("ink_sac", new Item(new Item.Properties()));
    public static final Item GLOW_INK_SAC = registerItem("glow_ink_sac", new Item(new Item.Properties()));
    /**
     * A plain Item here, where the game uses BundleItem.
     */
    public static final Item BUNDLE = registerItem("bundle", new Item(new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY)));

    static {
        // plain items nothing names as a field: armour-trim materials and smithing templates, registered by id only
        for (String n : new String[]{"stick", "string", "name_tag", "armor_stand", "item_frame", "amethyst_shard", "copper_ingot", "diamond", "emerald",
                "gold_ingot", "iron_ingot", "lapis_lazuli", "nether_brick", "netherite_ingot", "quartz", "redstone"})
            registerItem(n, new Item(new Item.Properties().stacksTo(n.equals("armor_stand") ? 16 : Item.DEFAULT_MAX_STACK_SIZE)));
        // Plain Items, where the game uses SmithingTemplateItem.
        for (String n : new String[]{"coast", "dune", "eye", "host", "raiser", "rib", "sentry", "shaper", "silence", "snout", "spire", "tide", "vex", "ward",
                "wayfinder", "wild", "flow", "bolt"}) registerItem(n + "_armor_trim_smithing_template", new Item(new Item.Properties()));
    }

    private static Item dye(DyeColor color) { return registerItem(color.getName() + "_dye", new DyeItem(color, new Item.Properties())); }

    public static Item registerBlock(Block block, Item item) {
        return registerItem(BuiltInRegistries.BLOCK.getKey(block), item);
    }

    public static Item registerItem(String name, Item item) { return registerItem(ResourceLocation.withDefaultNamespace(name), item); }

    public static Item registerItem(ResourceLocation id, Item item) {
        if (item instanceof BlockItem bi) bi.registerBlocks(Item.BY_BLOCK, item);
        return Registry.register(BuiltInRegistries.ITEM, id, item);
    }

    private static Item registerBlock(AirItem item) { return registerBlock(item.getBlock(), item); }
}
