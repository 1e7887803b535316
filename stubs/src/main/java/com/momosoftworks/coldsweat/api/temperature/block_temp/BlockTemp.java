// Stand-in for Cold Sweat (com.momosoftworks.coldsweat.api.temperature.block_temp.BlockTemp): temperature a block gives off to entities near it.
package com.momosoftworks.coldsweat.api.temperature.block_temp;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public abstract class BlockTemp {
    private final Set<Block> validBlocks;

    public BlockTemp(Block... blocks) { this.validBlocks = Set.of(blocks); }

    /** Temperature (MC units) this block adds for {@code entity}, {@code distance} blocks from it. */
    public abstract double getTemperature(Level level, @Nullable LivingEntity entity, BlockState state, BlockPos pos, double distance);

    public boolean isValid(Level level, BlockPos pos, BlockState state) { return true; }

    public boolean hasBlock(Block block) { return validBlocks.contains(block); }

    public Set<Block> getAffectedBlocks() { return validBlocks; }

    public double maxEffect() { return Double.MAX_VALUE; }

    public double minEffect() { return -Double.MAX_VALUE; }

    /** How far (blocks) from an entity this block is looked for. */
    public double range() { return 7; }
}
