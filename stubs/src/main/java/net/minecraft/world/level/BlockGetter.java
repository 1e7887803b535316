// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.BlockGetter): read access to block states/entities, plus ray casting through blocks.
package net.minecraft.world.level;

import java.util.function.BiFunction;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jetbrains.annotations.Nullable;

public interface BlockGetter extends LevelHeightAccessor {
    @Nullable BlockEntity getBlockEntity(BlockPos pos);
    BlockState getBlockState(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    default int getMaxLightLevel() { return 15; }

    /**
     * Tests block shapes only and ignores the fluid mode. Minecraft's clip also clips fluid shapes
     * and keeps the nearer hit.
     */
    default BlockHitResult clip(ClipContext ctx) {
        return traverseBlocks(ctx.getFrom(), ctx.getTo(), ctx, (c, pos) -> {
            BlockState state = getBlockState(pos);
            VoxelShape shape = c.getBlockShape(state, this, pos);
            return clipWithInteractionOverride(c.getFrom(), c.getTo(), pos, shape, state);
        }, c -> {
            Vec3 d = c.getFrom().subtract(c.getTo());
            return BlockHitResult.miss(c.getTo(), Direction.getNearest(d.x, d.y, d.z), BlockPos.containing(c.getTo()));
        });
    }

    @Nullable
    default BlockHitResult clipWithInteractionOverride(Vec3 from, Vec3 to, BlockPos pos, VoxelShape shape, BlockState state) {
        // Returns the plain shape hit. Minecraft also clips the state's interaction shape and
        // takes that hit's face when it is nearer.
        return shape.clip(from, to, pos);
    }

    /** Visits every block cell the segment from..to passes through, in order, until the visitor returns non-null. */
    static <T, C> T traverseBlocks(Vec3 from, Vec3 to, C ctx, BiFunction<C, BlockPos, T> visitor, Function<C, T> onMiss) {
        if (from.equals(to)) return onMiss.apply(ctx);
        double x1 = Mth.lerp(-1.0E-7, to.x, from.x), y1 = Mth.lerp(-1.0E-7, to.y, from.y), z1 = Mth.lerp(-1.0E-7, to.z, from.z);
        double x0 = Mth.lerp(-1.0E-7, from.x, to.x), y0 = Mth.lerp(-1.0E-7, from.y, to.y), z0 = Mth.lerp(-1.0E-7, from.z, to.z);
        int ix = Mth.floor(x0), iy = Mth.floor(y0), iz = Mth.floor(z0);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(ix, iy, iz);
        T first = visitor.apply(ctx, cursor.immutable());
        if (first != null) return first;
        double dx = x1 - x0, dy = y1 - y0, dz = z1 - z0;
        int sx = Mth.sign(dx), sy = Mth.sign(dy), sz = Mth.sign(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy, tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = tdx * (sx > 0 ? 1.0 - Mth.frac(x0) : Mth.frac(x0));
        double ty = tdy * (sy > 0 ? 1.0 - Mth.frac(y0) : Mth.frac(y0));
        double tz = tdz * (sz > 0 ? 1.0 - Mth.frac(z0) : Mth.frac(z0));
        while (tx <= 1.0 || ty <= 1.0 || tz <= 1.0) {
            if (tx < ty) {
                if (tx < tz) { ix += sx; tx += tdx; } else { iz += sz; tz += tdz; }
            } else if (ty < tz) { iy += sy; ty += tdy; } else { iz += sz; tz += tdz; }
            T r = visitor.apply(ctx, cursor.set(ix, iy, iz).immutable());
            if (r != null) return r;
        }
        return onMiss.apply(ctx);
    }
}
