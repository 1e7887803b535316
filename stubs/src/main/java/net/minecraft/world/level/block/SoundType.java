// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.block.SoundType): the sounds a block makes (break, step, place, hit, fall).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    public static final SoundType EMPTY = of("intentionally_empty");
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, ev("block.wood.break"), ev("block.wood.step"), SoundEvents.WOOD_PLACE, ev("block.wood.hit"), ev("block.wood.fall"));
    public static final SoundType GRAVEL = of("gravel");
    public static final SoundType GRASS = of("grass");
    public static final SoundType STONE = of("stone");
    public static final SoundType METAL = new SoundType(1.0F, 1.5F, ev("block.metal.break"), ev("block.metal.step"), ev("block.metal.place"), ev("block.metal.hit"), ev("block.metal.fall"));
    public static final SoundType GLASS = of("glass");
    public static final SoundType WOOL = new SoundType(1.0F, 1.0F, SoundEvents.WOOL_BREAK, ev("block.wool.step"), SoundEvents.WOOL_PLACE, ev("block.wool.hit"), ev("block.wool.fall"));
    public static final SoundType SAND = of("sand");

    public final float volume, pitch;
    private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume; this.pitch = pitch;
        this.breakSound = breakSound; this.stepSound = stepSound; this.placeSound = placeSound; this.hitSound = hitSound; this.fallSound = fallSound;
    }

    private static SoundEvent ev(String id) { return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id)); }
    private static SoundType of(String material) {
        return new SoundType(1.0F, 1.0F, ev("block." + material + ".break"), ev("block." + material + ".step"), ev("block." + material + ".place"),
                ev("block." + material + ".hit"), ev("block." + material + ".fall"));
    }

    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public SoundEvent getBreakSound() { return breakSound; }
    public SoundEvent getStepSound() { return stepSound; }
    public SoundEvent getPlaceSound() { return placeSound; }
    public SoundEvent getHitSound() { return hitSound; }
    public SoundEvent getFallSound() { return fallSound; }
}
