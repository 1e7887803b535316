// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.animal.Cow): a passive animal (for packing "friendly" entities).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }

    @Override public float getMaxHealth() { return 10.0F; }
}
