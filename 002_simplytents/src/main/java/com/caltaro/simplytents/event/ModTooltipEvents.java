/*
 * Adds extra tooltip lines to this mod's tent and canvas-wall items whenever a tooltip is built.
 * The handler filters the item by its registry namespace and path, then appends a translated
 * description if one exists. It reads the stack's custom data to show the frame block and trim
 * details for tents. For both kinds it adds a tally of stored interior blocks and entities.
 */
package com.caltaro.simplytents.event;

import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * The handler method is not static, so it runs only if an instance of this class is registered on
 * the event bus.
 */
public class ModTooltipEvents {

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        Item item = stack.getItem();
        net.minecraft.resources.ResourceLocation registryName = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(item);

        if (registryName != null && registryName.getNamespace().equals("simplytents")) {
            // Any path containing "tent" counts, except the exact path "tent_lock"; for example
            // "blue_tent" is a tent. Items that match neither test leave at the early return below
            // without any added lines.
            boolean isTent = registryName.getPath().contains("tent") && !registryName.getPath().equals("tent_lock");
            boolean isCanvasWall = registryName.getPath().endsWith("canvas_wall");

            if (isTent || isCanvasWall) {
                // For the item simplytents:blue_tent this builds the key
                // "tooltip.simplytents.blue_tent".
                String translationKey = "tooltip." + registryName.getNamespace() + "." + registryName.getPath();
                net.minecraft.network.chat.MutableComponent descText = net.minecraft.network.chat.Component.translatable(translationKey);

                // An untranslated key resolves to the key text itself, so the description line is
                // added only when the language file defines it.
                if (!descText.getString().equals(translationKey)) {
                    event.getToolTip().add(descText.withStyle(net.minecraft.ChatFormatting.GRAY, net.minecraft.ChatFormatting.ITALIC));
                }
            } else {
                return;
            }

            // Default tan canvas colour, overridden by the block's base colour or stored data
            int colorInt = 0xA9745B;
            // Used when the stack stores no "FrameBlockId".
            net.minecraft.world.level.block.Block frameBlock = net.minecraft.world.level.block.Blocks.STRIPPED_OAK_WOOD;

            if (item instanceof net.minecraft.world.item.BlockItem blockItem) {
                if (blockItem.getBlock() instanceof com.caltaro.simplytents.tent.block.CanvasWallBlock cWall) {
                    colorInt = cWall.getBaseColor();
                } else if (blockItem.getBlock() instanceof com.caltaro.simplytents.tent.block.TentBlockBase tBlock) {
                    colorInt = tBlock.getBaseColor();
                }
            }

            // This stays null when the stack has no custom data, which skips the trim and contents
            // sections below.
            net.minecraft.nbt.CompoundTag compoundTag = null;
            if (stack.has(net.minecraft.core.component.DataComponents.CUSTOM_DATA)) {
                // copyTag hands back a separate tag, so reading from it here does not alter the
                // stack's stored data.
                compoundTag = stack.get(net.minecraft.core.component.DataComponents.CUSTOM_DATA).copyTag();
                if (compoundTag.contains("TentColor")) {
                    colorInt = compoundTag.getInt("TentColor");
                }
                if (compoundTag.contains("FrameBlockId")) {
                    frameBlock = net.minecraft.core.registries.BuiltInRegistries.BLOCK.get(net.minecraft.resources.ResourceLocation.parse(compoundTag.getString("FrameBlockId")));
                }
            }

            if (isTent) {
                // Render Frame Material Tooltip
                net.minecraft.network.chat.MutableComponent frameTip = net.minecraft.network.chat.Component.translatable("tooltip.simplytents.frame")
                        .append(net.minecraft.network.chat.Component.translatable(frameBlock.getDescriptionId()))
                        .withStyle(net.minecraft.ChatFormatting.GOLD);
                event.getToolTip().add(frameTip);

                // Render Trim Tooltip
                if (compoundTag != null && compoundTag.contains("TrimId")) {
                    String trimId = compoundTag.getString("TrimId");
                    if (!trimId.isEmpty()) {
                        // This drops any namespace, so "minecraft:coast" becomes "coast". The key
                        // is always built under the minecraft namespace, whatever namespace the id
                        // had.
                        String trimName = trimId.contains(":") ? trimId.substring(trimId.indexOf(':') + 1) : trimId;
                        net.minecraft.network.chat.MutableComponent trimBase = net.minecraft.network.chat.Component.translatable("tooltip.simplytents.trim")
                                .append(net.minecraft.network.chat.Component.translatable("trim_pattern.minecraft." + trimName));

                        if (compoundTag.contains("TrimMaterialId")) {
                            String matId = compoundTag.getString("TrimMaterialId");
                            // "minecraft:gold" becomes "gold", which gives the key
                            // "tooltip.simplytents.trim_material.gold".
                            String matName = matId.contains(":") ? matId.substring(matId.indexOf(':') + 1) : matId;
                            trimBase = trimBase.append(net.minecraft.network.chat.Component.literal(" ("))
                                    .append(net.minecraft.network.chat.Component.translatable("tooltip.simplytents.trim_material." + matName))
                                    .append(net.minecraft.network.chat.Component.literal(")"));
                        }

                        // A glowing trim is marked with a trailing star after the pattern and
                        // material.
                        if (compoundTag.contains("TrimEmissive") && compoundTag.getBoolean("TrimEmissive")) {
                            trimBase = trimBase.append(net.minecraft.network.chat.Component.literal(" ✦"));
                        }

                        event.getToolTip().add(trimBase.withStyle(net.minecraft.ChatFormatting.AQUA));
                    }
                }
            }

            // Render Interior Contents Tooltip
            if (compoundTag != null) {
                boolean hasBlocks = compoundTag.contains("InteriorData");
                boolean hasEntities = compoundTag.contains("EntityData");
                
                if (hasBlocks || hasEntities) {
                    // The empty component puts a blank line between the item details and the
                    // contents list.
                    event.getToolTip().add(net.minecraft.network.chat.Component.empty());
                    event.getToolTip().add(net.minecraft.network.chat.Component.translatable("tooltip.simplytents.contents").withStyle(net.minecraft.ChatFormatting.GRAY));

                    // Keys are block id strings taken from each stored state's "Name", plus one
                    // translation key that stands for all stored entities.
                    java.util.Map<String, Integer> counts = new java.util.HashMap<>();

                    if (hasBlocks) {
                        var interiorData = compoundTag.getList("InteriorData", Tag.TAG_COMPOUND);
                        for (int i = 0; i < interiorData.size(); i++) {
                            var blockTag = interiorData.getCompound(i);
                            // Entries without a "State" compound are not counted.
                            if (blockTag.contains("State")) {
                                var stateTag = blockTag.getCompound("State");
                                String blockName = stateTag.getString("Name");
                                counts.put(blockName, counts.getOrDefault(blockName, 0) + 1);
                            }
                        }
                    }

                    if (hasEntities) {
                        var entityData = compoundTag.getList("EntityData", Tag.TAG_COMPOUND);
                        if (!entityData.isEmpty()) {
                            // Stored entities are listed under the armor stand item name
                            counts.put("item.minecraft.armor_stand", entityData.size());
                        }
                    }

                    int displayed = 0;
                    // At most five entries are listed, taken in HashMap order, so which five
                    // appear is not fixed. With eight distinct keys, five lines are shown and then
                    // the sixth pass adds "3 more" and stops. With exactly five keys, no "more"
                    // line appears.
                    for (java.util.Map.Entry<String, Integer> entry : counts.entrySet()) {
                        if (displayed < 5) {
                            String key = entry.getKey();
                            net.minecraft.network.chat.MutableComponent namePart;
                            if (key.startsWith("item.")) {
                                namePart = net.minecraft.network.chat.Component.translatable(key);
                            } else {
                                // Fallback for standard blocks
                                net.minecraft.world.level.block.Block cBlock = net.minecraft.core.registries.BuiltInRegistries.BLOCK.get(net.minecraft.resources.ResourceLocation.parse(key));
                                namePart = net.minecraft.network.chat.Component.translatable(cBlock.getDescriptionId());
                            }
                            // Each line is indented by one space and ends with the count, for
                            // example " Oak Planks x4".
                            event.getToolTip().add(net.minecraft.network.chat.Component.literal(" ").append(namePart).append(net.minecraft.network.chat.Component.literal(" x" + entry.getValue())).withStyle(net.minecraft.ChatFormatting.DARK_GRAY));
                            displayed++;
                        } else {
                            event.getToolTip().add(net.minecraft.network.chat.Component.translatable("container.shulkerBox.more", counts.size() - 5).withStyle(net.minecraft.ChatFormatting.ITALIC, net.minecraft.ChatFormatting.DARK_GRAY));
                            break;
                        }
                    }
                }
            }
        }
    }
}
