// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.block.SoundType): the sounds a block makes (nothing plays them here, so only the named sets exist).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType(), GRAVEL = new SoundType(), GRASS = new SoundType(), STONE = new SoundType(),
            GLASS = new SoundType(), WOOL = new SoundType(), SAND = new SoundType();
}
