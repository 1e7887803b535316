// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.material.Fluids): the fluid types (EMPTY only: the stand-in world has no liquids).
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid() { @Override protected boolean isEmpty() { return true; } };
}
