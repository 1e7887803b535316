/*
 * Supplies TentBlockBase's hooks for a wider tent. The side walls sit at x ±4, the eaves at x ±3
 * and the flat ridge at y 0 spans x -2..2. The interior is a 7x3x7 block space from y -3 to -1.
 * The bounds and pickup box scale to match, each one block larger in x and z than in DuoTentBlock.
 */
package com.caltaro.simplytents.tent.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class LargeTentBlock extends TentBlockBase {
    public LargeTentBlock(BlockBehaviour.Properties p) {
        // The same 0xA9745B value as DuoTentBlock, passed to TentBlockBase unchanged.
        super(p, 0xA9745B);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LargeTentBlockEntity(pos, state);
    }

    @Override
    protected int getCanvasWallScanBound() {
        // This bound matches the wall x of ±4 in templateRoofOffsets; the interior bound matches
        // the x range -3..3.
        return 4;
    }

    @Override
    protected int getInteriorBound() {
        return 3;
    }

    @Override
    protected AABB getPickupInteriorBox(BlockPos pos) {
        // The AABB spans pos-3 to pos+4 in x and z, so it covers whole blocks -3..3; y covers
        // -3..-1.
        return new AABB(
                pos.getX() - 3, pos.getY() - 3, pos.getZ() - 3,
                pos.getX() + 4, pos.getY(), pos.getZ() + 4
        );
    }

    @Override
    protected List<BlockPos> templateRoofOffsets() {
        List<BlockPos> o = new ArrayList<>();

        // Each slice adds 4 wall, 2 eave and 4 ridge cells, plus the centre unless z = 0. Seven
        // slices give 7 x 10 + 6 = 76 offsets.
        for (int z = 3; z >= -3; z--) {
            o.add(new BlockPos(-4, -3, z));
            o.add(new BlockPos(-4, -2, z));
            o.add(new BlockPos( 4, -3, z));
            o.add(new BlockPos( 4, -2, z));

            o.add(new BlockPos(-3, -1, z));
            o.add(new BlockPos( 3, -1, z));

            o.add(new BlockPos(-1, 0, z));
            o.add(new BlockPos(1, 0, z));
            o.add(new BlockPos(-2, 0, z));
            o.add(new BlockPos(2, 0, z));

            if (z != 0) { o.add(new BlockPos(0, 0, z)); }
        }

        return o;
    }

    @Override
    protected List<BlockPos> templateInteriorOffsets() {
        List<BlockPos> o = new ArrayList<>();
        // 7 x 3 x 7 = 147 offsets, with z running from 3 down to -3 inside each column.
        for (int x = -3; x <= 3; x++)
            for (int y = -3; y <= -1; y++)
                for (int z = 3; z >= -3; z--)
                    o.add(new BlockPos(x, y, z));
        return o;
    }
}
