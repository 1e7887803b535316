// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.material.Fluid): a fluid type (only the empty fluid exists in the stand-in).
package net.minecraft.world.level.material;

public abstract class Fluid {
    private final FluidState defaultFluidState = new FluidState(this);

    protected Fluid() {}

    public final FluidState defaultFluidState() { return defaultFluidState; }
    protected boolean isEmpty() { return false; }
}
