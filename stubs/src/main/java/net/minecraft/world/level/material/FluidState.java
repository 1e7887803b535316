// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.material.FluidState): the fluid in a block cell (always empty here).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    public static final FluidState EMPTY = Fluids.EMPTY.defaultFluidState();
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean isEmpty() { return fluid.isEmpty(); }
    /**
     * This stub always gives air; Minecraft asks the fluid.
     */
    public BlockState createLegacyBlock() { return Blocks.AIR.defaultBlockState(); }
}
