// Stand-in for Minecraft 1.21.1 (net.minecraft.world.effect.MobEffect): a kind of status effect.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private String descriptionId;

    /**
     * Category and colour are discarded, unlike Minecraft, which keeps both.
     */
    protected MobEffect(MobEffectCategory category, int color) {}

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(this);
            descriptionId = id == null ? "effect.unregistered" : "effect." + id.getNamespace() + "." + id.getPath();
        }
        return descriptionId;
    }
}
