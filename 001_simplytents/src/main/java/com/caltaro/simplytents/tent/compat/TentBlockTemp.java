package com.caltaro.simplytents.tent.compat;

import com.momosoftworks.coldsweat.api.temperature.block_temp.BlockTemp;
import com.caltaro.simplytents.tent.block.MyGeoBlock;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class TentBlockTemp extends BlockTemp {

    /** Temp added at zone center when world temp <= 0 */
    private final double warmth;
    /** Temp added at zone center when world temp >= 0 */
    private final double cooling;
    /** Radius of influence zone in blocks */
    private final double radius;

    /** Fixed center offset for NORTH-facing tents. */
    private static final BlockPos ANCHOR_OFFSET_NORTH = new BlockPos(0, 3, -3);

    public TentBlockTemp(double warmth, double cooling, double radius, Block... associatedBlocks) {
        super(associatedBlocks);
        this.warmth = warmth;
        this.cooling = cooling;
        this.radius = radius;
    }

    @Override
    public double getTemperature(Level level, LivingEntity entity, BlockState state, BlockPos pos, double distanceParam) {
        Direction facing = state.hasProperty(MyGeoBlock.FACING) ? state.getValue(MyGeoBlock.FACING) : Direction.NORTH;
        BlockPos anchorPos = rotateOffset(pos, ANCHOR_OFFSET_NORTH, facing);
        Vec3 center = Vec3.atLowerCornerOf(anchorPos).add(0.5, 0.5, 0.5);
        double dist = entity.position().distanceTo(center);
        if (dist > radius) return 0;

        double falloff = 1.0 - (dist / radius);

        // Reflective read of world temp
        double worldTemp = getWorldTempSafe(entity);

        double out = 0;
        if (worldTemp <= 0) out += warmth * falloff;    // ok even if warmth == 0
        if (worldTemp >= 0) out += cooling * falloff;   // ok even if cooling == 0
        return out;
    }

    private static BlockPos rotateOffset(BlockPos base, BlockPos off, Direction facing) {
        int dx = off.getX(), dy = off.getY(), dz = off.getZ();
        return switch (facing) {
            case NORTH -> base.offset( dx, dy,  dz);
            case SOUTH -> base.offset(-dx, dy, -dz);
            case EAST  -> base.offset(-dz, dy,  dx);
            case WEST  -> base.offset( dz, dy, -dx);
            default    -> base.offset( dx, dy,  dz);
        };
    }

    /** Reads the world temperature from TemperatureAPI via reflection; 0 on any failure. */
    private static double getWorldTempSafe(LivingEntity entity) {
        try {
            Class<?> api = Class.forName("com.momosoftworks.coldsweat.api.util.TemperatureAPI");
            Method method = api.getMethod("getWorldTemperature", LivingEntity.class);
            Object val = method.invoke(null, entity);
            if (!(val instanceof Number n)) return 0;
            return n.doubleValue();
        } catch (Throwable t) {
            return 0; // fallback when the API is unavailable or the call fails
        }
    }
}
