// Stand-in for Minecraft 1.21.1 (net.minecraft.world.effect.MobEffectInstance): an effect with duration (ticks, -1 = infinite) and amplifier; ticks down on its entity.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import org.jetbrains.annotations.Nullable;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    public static final int INFINITE_DURATION = -1;

    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = Math.max(0, Math.min(amplifier, 255));
        this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }

    /**
     * Unlike Minecraft, no hidden effect is kept: a weaker, longer effect that is overridden, or
     * one with a lower amplifier, is dropped instead of being stored to resume later.
     */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier; duration = other.duration; changed = true;
        } else if (other.amplifier == amplifier && isShorterDurationThan(other)) {
            duration = other.duration; changed = true;
        }
        if (other.ambient != ambient) { ambient = other.ambient; changed = true; }
        if (other.visible != visible) { visible = other.visible; changed = true; }
        if (other.showIcon != showIcon) { showIcon = other.showIcon; changed = true; }
        return changed;
    }

    private boolean isShorterDurationThan(MobEffectInstance other) {
        return !isInfiniteDuration() && (duration < other.duration || other.isInfiniteDuration());
    }

    /**
     * Only the duration is counted down. The entity is never used, so no effect tick is applied,
     * unlike Minecraft.
     */
    public boolean tick(LivingEntity entity, Runnable onExpiration) {
        if (duration == 0) return false;
        if (!isInfiniteDuration()) duration--;
        if (duration == 0) onExpiration.run();
        return duration != 0;
    }

    public String getDescriptionId() { return effect.value().getDescriptionId(); }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", String.valueOf(BuiltInRegistries.MOB_EFFECT.getKey(effect.value())));
        tag.putByte("amplifier", (byte) amplifier);
        tag.putInt("duration", duration);
        tag.putBoolean("ambient", ambient);
        tag.putBoolean("show_particles", visible);
        tag.putBoolean("show_icon", showIcon);
        return tag;
    }

    @Nullable public static MobEffectInstance load(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
        if (id == null) return null;
        return BuiltInRegistries.MOB_EFFECT.getHolder(id)
                .map(h -> new MobEffectInstance(h, tag.getInt("duration"), tag.getByte("amplifier"), tag.getBoolean("ambient"),
                        !tag.contains("show_particles") || tag.getBoolean("show_particles"),
                        !tag.contains("show_icon") || tag.getBoolean("show_icon")))
                .orElse(null);
    }

    /**
     * Orders by duration alone, while Minecraft also compares the ambient flag, infinite duration
     * and effect colour.
     */
    @Override public int compareTo(MobEffectInstance o) { return Integer.compare(duration, o.duration); }

    @Override public String toString() {
        return getDescriptionId() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + (isInfiniteDuration() ? "infinite" : duration);
    }
}
