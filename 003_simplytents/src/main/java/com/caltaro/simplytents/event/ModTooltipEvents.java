/*
 * Adds lines to the tooltips of this mod's tent and canvas-wall items: an optional translated
 * description, the frame block for tents, and a short list of packed contents. The handler first
 * filters by the item's registry namespace and path, then takes a base color from the block class.
 * Next it lets TentColor and FrameBlockId in the stack's custom data override those defaults.
 * Packed blocks are counted by block-state name, and packed entities become one armor-stand entry.
 * At most five kinds are listed before a vanilla "and N more" line.
 */
package com.caltaro.simplytents.event;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class ModTooltipEvents {

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        Item item = stack.getItem();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        
        // Items from any other namespace, or with no registry key, get no extra lines.
        if (id == null || !id.getNamespace().equals("simplytents")) return;
        
        // A substring match, so any path containing "tent" counts, including legacy ids such as
        // "white_tenton_hand"; the canvas wall is matched exactly and is not treated as a tent.
        boolean isTent = id.getPath().contains("tent");
        boolean isCanvasWall = id.getPath().equals("canvas_wall_block");
        
        if (!isTent && !isCanvasWall) return;
        
        String tooltipKey = "tooltip." + id.getNamespace() + "." + id.getPath();
        net.minecraft.network.chat.MutableComponent translated = net.minecraft.network.chat.Component.translatable(tooltipKey);
        
        // A translatable component whose key has no language entry renders as the key itself, so
        // the description line is added only when a translation exists.
        if (!translated.getString().equals(tooltipKey)) {
            event.getToolTip().add(translated.withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        }
        
        int colorValue = 0xA9745B;
        // Frame shown when the stack carries no FrameBlockId.
        net.minecraft.world.level.block.Block frameBlock = net.minecraft.world.level.block.Blocks.STRIPPED_OAK_WOOD;
        
        if (item instanceof net.minecraft.world.item.BlockItem blockItem) {
            if (blockItem.getBlock() instanceof com.caltaro.simplytents.tent.block.CanvasWallBlock wall) {
                colorValue = wall.getBaseColor();
            } else if (blockItem.getBlock() instanceof com.caltaro.simplytents.tent.block.TentBlockBase tent) {
                colorValue = tent.getBaseColor();
            }
        }
        
        net.minecraft.nbt.CompoundTag tag = null;
        // copyTag works on a copy of the stored tag, so reading it here leaves the stack's data
        // unchanged.
        if (stack.has(net.minecraft.core.component.DataComponents.CUSTOM_DATA)) {
            tag = stack.get(net.minecraft.core.component.DataComponents.CUSTOM_DATA).copyTag();
            if (tag.contains("TentColor")) {
                colorValue = tag.getInt("TentColor");
            }
            if (tag.contains("FrameBlockId")) {
                // The stored string is parsed as a registry id; the block registry is a defaulted
                // registry, so an unknown id yields its default entry rather than null.
                frameBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(tag.getString("FrameBlockId")));
            }
        }

        if (isTent) {
            event.getToolTip().add(
                    net.minecraft.network.chat.Component.translatable("tooltip.simplytents.frame")
                            .append(net.minecraft.network.chat.Component.translatable(frameBlock.getDescriptionId()))
                            .withStyle(ChatFormatting.GOLD)
            );
        }
        
        // A stack with no custom data stops here, and no contents section is shown.
        if (tag != null) {
            boolean hasBlocks = tag.contains("InteriorData");
            boolean hasEntities = tag.contains("EntityData");
            
            if (hasBlocks || hasEntities) {
                event.getToolTip().add(net.minecraft.network.chat.Component.empty());
                event.getToolTip().add(net.minecraft.network.chat.Component.translatable("tooltip.simplytents.contents").withStyle(ChatFormatting.GRAY));
                
                // Keys are either block-state names such as "minecraft:oak_planks" or ready-made
                // translation keys starting with "item.", and the later branch tells them apart.
                java.util.Map<String, Integer> contentCounts = new java.util.HashMap<>();
                
                if (hasBlocks) {
                    net.minecraft.nbt.ListTag interiorData = tag.getList("InteriorData", net.minecraft.nbt.Tag.TAG_COMPOUND);
                    for (int i = 0; i < interiorData.size(); i++) {
                        net.minecraft.nbt.CompoundTag blockTag = interiorData.getCompound(i);
                        // Entries without a State compound are skipped, so they add nothing to the
                        // counts.
                        if (blockTag.contains("State")) {
                            String name = blockTag.getCompound("State").getString("Name");
                            contentCounts.put(name, contentCounts.getOrDefault(name, 0) + 1);
                        }
                    }
                }
                if (hasEntities) {
                    net.minecraft.nbt.ListTag entityData = tag.getList("EntityData", net.minecraft.nbt.Tag.TAG_COMPOUND);
                    if (!entityData.isEmpty()) {
                        // Every packed entity is reported under the armor-stand name, with the
                        // list size as its count; three entries show as "x3", and an empty list
                        // adds no line.
                        contentCounts.put("item.minecraft.armor_stand", entityData.size());
                    }
                }
                
                // HashMap iteration order is not fixed, so which five kinds appear first is not
                // predictable.
                int lines = 0;
                for (java.util.Map.Entry<String, Integer> entry : contentCounts.entrySet()) {
                    if (lines < 5) {
                        String key = entry.getKey();
                        net.minecraft.network.chat.MutableComponent nameComp;
                        // Keys starting with "item." are already translation keys; any other key
                        // is a block id that is looked up for its description id.
                        if (key.startsWith("item.")) {
                            nameComp = net.minecraft.network.chat.Component.translatable(key);
                        } else {
                            nameComp = net.minecraft.network.chat.Component.translatable(BuiltInRegistries.BLOCK.get(ResourceLocation.parse(key)).getDescriptionId());
                        }
                        event.getToolTip().add(net.minecraft.network.chat.Component.literal(" ").append(nameComp).append(net.minecraft.network.chat.Component.literal(" x" + entry.getValue())).withStyle(ChatFormatting.DARK_GRAY));
                        lines++;
                    } else {
                        // The count of hidden kinds is the map size minus five. With seven kinds,
                        // five lines are shown and then "more" with 2, and the loop breaks so this
                        // line appears once.
                        event.getToolTip().add(net.minecraft.network.chat.Component.translatable("container.shulkerBox.more", contentCounts.size() - 5).withStyle(ChatFormatting.ITALIC, ChatFormatting.DARK_GRAY));
                        break;
                    }
                }
            }
        }
    }
}
