// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.BlockAndTintGetter): block access plus light (a simple column sky light and local block light).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockAndTintGetter extends BlockGetter {
    /**
     * Stand-in light engine. Sky light: 15 at the top, going down through each block above pos: blocks that propagate
     * skylight keep it, others take away max(1, their light block). Block light: the brightest emitter within 15 blocks,
     * less its taxicab distance.
     */
    default int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            int light = 15;
            BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
            for (int y = getMaxBuildHeight() - 1; y >= pos.getY() && light > 0; y--) {
                p.set(pos.getX(), y, pos.getZ());
                BlockState s = getBlockState(p);
                if (s.isAir() || s.propagatesSkylightDown(this, p)) continue;
                light -= Math.max(1, s.getLightBlock(this, p));
            }
            return Math.max(light, 0);
        }
        int best = 0;
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-14, -14, -14), pos.offset(14, 14, 14))) {
            int d = Math.abs(p.getX() - pos.getX()) + Math.abs(p.getY() - pos.getY()) + Math.abs(p.getZ() - pos.getZ());
            if (d >= 15) continue;
            int e = getBlockState(p).getLightEmission();
            if (e - d > best) best = e - d;
        }
        return best;
    }

    default boolean canSeeSky(BlockPos pos) { return getBrightness(LightLayer.SKY, pos) >= getMaxLightLevel(); }
}
