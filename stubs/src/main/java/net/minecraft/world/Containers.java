// Stand-in for Minecraft 1.21.1 (net.minecraft.world.Containers): spills container contents as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Containers {
    public static void dropContents(Level level, BlockPos pos, Container inv) { dropContents(level, pos.getX(), pos.getY(), pos.getZ(), inv); }

    private static void dropContents(Level level, double x, double y, double z, Container inv) {
        for (int i = 0; i < inv.getContainerSize(); i++) dropItemStack(level, x, y, z, inv.getItem(i));
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        RandomSource random = level.getRandom();
        double w = EntityType.ITEM.getWidth(), spread = 1.0 - w, half = w / 2.0;
        double px = Math.floor(x) + random.nextDouble() * spread + half;
        double py = Math.floor(y) + random.nextDouble() * spread;
        double pz = Math.floor(z) + random.nextDouble() * spread + half;
        while (!stack.isEmpty()) {
            ItemEntity item = new ItemEntity(level, px, py, pz, stack.split(random.nextInt(21) + 10));
            item.setDeltaMovement(new Vec3(random.nextGaussian() * 0.05, random.nextGaussian() * 0.05 + 0.2, random.nextGaussian() * 0.05));
            level.addFreshEntity(item);
        }
    }

    public static void dropContentsOnDestroy(BlockState state, BlockState newState, Level level, BlockPos pos) {
        // Unlike Minecraft, this stub does not call level.updateNeighbourForOutputSignal after
        // spilling, so neighbouring comparators are not told that the container is gone.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof Container c) dropContents(level, pos, c);
    }
}
