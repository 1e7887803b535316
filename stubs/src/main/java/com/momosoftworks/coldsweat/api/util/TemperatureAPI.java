// Stand-in for Cold Sweat (com.momosoftworks.coldsweat.api.util.TemperatureAPI): world temperature (a settable stand-in value) and the sum of BlockTemps near an entity.
package com.momosoftworks.coldsweat.api.util;

import com.momosoftworks.coldsweat.api.registry.BlockTempRegistry;
import com.momosoftworks.coldsweat.api.temperature.block_temp.BlockTemp;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TemperatureAPI {
    /** Stand-in world temperature in MC units (no biomes here): -Dcoldsweat.worldTemp, default 0.8 (plains), settable; null = not known. */
    private static Double worldTemperature = Double.parseDouble(System.getProperty("coldsweat.worldTemp", "0.8"));

    public static double getWorldTemperature(LivingEntity entity) {
        if (worldTemperature == null) throw new IllegalStateException("No world temperature for " + entity);
        return worldTemperature;
    }

    public static void setWorldTemperature(Double temperature) { worldTemperature = temperature; }

    /** Sum of the registered BlockTemps of blocks within their range of the entity (clamped per BlockTemp to its min/max effect). */
    public static double getBlockTemperature(LivingEntity entity) {
        Level level = entity.level();
        double range = 0;
        for (BlockTemp bt : BlockTempRegistry.getBlockTemps()) range = Math.max(range, bt.range());
        int r = (int) Math.ceil(range);
        BlockPos origin = entity.blockPosition();
        double total = 0;
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos pos = origin.offset(dx, dy, dz);
            BlockState state = level.getBlockState(pos);
            for (BlockTemp bt : BlockTempRegistry.getBlockTempsFor(state.getBlock())) {
                double distance = Math.sqrt(entity.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
                if (distance > bt.range() || !bt.isValid(level, pos, state)) continue;
                total += Math.max(bt.minEffect(), Math.min(bt.maxEffect(), bt.getTemperature(level, entity, state, pos, distance)));
            }
        }
        return total;
    }

    /** What the entity feels: world plus nearby blocks. */
    public static double getTemperature(LivingEntity entity) { return getWorldTemperature(entity) + getBlockTemperature(entity); }
}
