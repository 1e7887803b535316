// Stand-in for Minecraft 1.21.1 (net.minecraft.advancements.AdvancementHolder): an advancement with its id (simplified: the advancement is its JSON).
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, JsonObject value) {
    @Override public String toString() { return id.toString(); }
}
