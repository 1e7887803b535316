// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.common.Tags): the common "c:" tags the mod names.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Holds a single item tag; NeoForge's Tags defines many more.
 */
public class Tags {
    public static class Items {
        public static final TagKey<Item> STRIPPED_LOGS = tag("stripped_logs");

        private static TagKey<Item> tag(String name) {
            return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", name));
        }
    }
}
