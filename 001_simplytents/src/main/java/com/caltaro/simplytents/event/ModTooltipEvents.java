/*
 * Adds extra lines to the tooltip of any item whose registry id is in the "simplytents" namespace
 * and whose path contains "tent". The data comes from the stack's tag and is read in a fixed
 * order: an optional translated description, the frame block, a trim line built from pattern,
 * material and emissive entries, and then a contents header. A stack without a tag still gets the
 * frame line, using a default block, but no trim or contents lines.
 */
package com.caltaro.simplytents.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ModTooltipEvents {

	@SubscribeEvent
	public void onItemTooltip(ItemTooltipEvent event) {
		ItemStack stack = event.getItemStack();
		Item item = stack.m_41720_();

		// 1. Verify this is a tent item from our mod
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
		// Both checks must pass. Any path that merely contains "tent" qualifies, and items from
		// other namespaces leave the tooltip unchanged.
		if (id == null || !id.m_135827_().equals("simplytents") || !id.m_135815_().contains("tent")) {
			return;
		}

		// 2. Add tent-specific description
		String tooltipKey = "tooltip." + id.m_135827_() + "." + id.m_135815_();
		// For an id like simplytents:canvas_tent the key is "tooltip.simplytents.canvas_tent". A
		// translatable component with no translation renders as its own key, which is what the
		// following comparison detects.
		MutableComponent descLore = Component.m_237115_(tooltipKey);

		// If it actually has a custom description in the JSON, draw it under the title
		if (!descLore.getString().equals(tooltipKey)) {
			event.getToolTip().add(descLore.m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
		}

		// 3. Extract Frame & Color Data
		int colorValue = 0xA9745B;
		// This default frame block is used when the stack has no tag or no FrameBlockId entry.
		Block frameBlock = Blocks.f_50044_;
		CompoundTag tag = null;

		if (stack.m_41782_()) {
			tag = stack.m_41783_();
			if (tag.m_128441_("TentColor")) {
				colorValue = tag.m_128451_("TentColor");
			}
			if (tag.m_128441_("FrameBlockId")) {
				frameBlock = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("FrameBlockId")));
			}
		}

		// 4. Draw Frame Description
		event.getToolTip().add(Component.m_237115_("tooltip.simplytents.frame")
				.m_7220_(Component.m_237115_(frameBlock.m_7705_())).m_130940_(ChatFormatting.GOLD));

		// 5. Draw Trim Description (material and emissive flag are optional)
		if (tag != null && tag.m_128441_("TrimId") && !tag.m_128461_("TrimId").isEmpty()) {
			String trimId = tag.m_128461_("TrimId");

			// Drops the namespace, so "minecraft:coast" becomes "coast" and is looked up as
			// "trim_pattern.minecraft.coast". Any namespace is therefore treated as minecraft for
			// the pattern name.
			String trimName = trimId.contains(":") ? trimId.substring(trimId.indexOf(':') + 1) : trimId;
			MutableComponent trimTooltip = Component.m_237115_("tooltip.simplytents.trim")
					.m_7220_(Component.m_237115_("trim_pattern.minecraft." + trimName));

			if (tag.m_128441_("TrimMaterialId")) {
				String matId = tag.m_128461_("TrimMaterialId");

				if (!matId.isEmpty()) {
					// Uses the same prefix stripping as the pattern, so "minecraft:gold" resolves
					// through "tooltip.simplytents.trim_material.gold". An empty material id adds
					// nothing to the line.
					String matName = matId.contains(":") ? matId.substring(matId.indexOf(':') + 1) : matId;
					// Use our custom trim_material translation
					MutableComponent matLore = Component.m_237115_("tooltip.simplytents.trim_material." + matName);
					trimTooltip = trimTooltip.m_7220_(Component.m_237113_(" (")).m_7220_(matLore)
							.m_7220_(Component.m_237113_(")"));
				}
			}

			// A missing TrimEmissive key counts as not emissive, the same as a stored false.
			boolean isEmissive = tag.m_128441_("TrimEmissive") && tag.m_128471_("TrimEmissive");
			if (isEmissive) {
				trimTooltip = trimTooltip.m_7220_(Component.m_237113_(" \u2726"));
			}

			event.getToolTip().add(trimTooltip.m_130940_(ChatFormatting.AQUA));
		}

		// 6. Draw Contents header and count the stored blocks
		if (tag != null) {
			boolean hasBlocks = tag.m_128441_("InteriorData");
			boolean hasEntities = tag.m_128441_("EntityData");

			if (hasBlocks || hasEntities) {
				// An empty component adds a blank spacer line between the trim and frame lines and
				// the contents section.
				event.getToolTip().add(Component.m_237119_());
				event.getToolTip().add(Component.m_237115_("tooltip.simplytents.contents").m_130940_(ChatFormatting.GRAY));

				Map<String, Integer> contentCounts = new HashMap<>();

				if (hasBlocks) {
					// 10 = compound tag type
					ListTag list = tag.m_128437_("InteriorData", 10);
					for (int i = 0; i < list.size(); i++) {
						CompoundTag blockTag = list.m_128728_(i);
						// Entries without a State compound are skipped. Two entries whose State
						// Name is "minecraft:stone" would leave that key at a count of 2.
						if (blockTag.m_128441_("State")) {
							String blockName = blockTag.m_128469_("State").m_128461_("Name");
							contentCounts.put(blockName, contentCounts.getOrDefault(blockName, 0) + 1);
						}
					}
				}
			}
		}
	}
}
