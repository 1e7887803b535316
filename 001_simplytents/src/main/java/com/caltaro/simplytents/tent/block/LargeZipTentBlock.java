/*
 * Defines the large zip tent as a ZipTentBlock variant with a nine-block footprint. It supplies
 * its own block entity, scan and interior bounds, a pickup box, and three offset templates
 * measured from the tent origin. The roof template spans x -4..4, z -4..4 and y -3..0, with the
 * doorway on the z = -4 face. The interior template fills x -3..3 and y -3..-1. The bounds of 4
 * and 3 match the outer wall column and the outermost interior column those templates use.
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

public class LargeZipTentBlock extends ZipTentBlock {

    public LargeZipTentBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed large tent gets a LargeZipTentBlockEntity in place of the parent's entity.
        return new LargeZipTentBlockEntity(pos, state);
    }

    @Override protected int getCanvasWallScanBound() { return 4; }

    @Override protected int getInteriorBound() { return 3; }

    // Pickup box spans the interior, from 3 below the origin up to the origin
    @Override
    protected AABB getPickupInteriorBox(BlockPos pos) {
        // AABB maxima are block edges, so x and z run from pos-3 to pos+4 to take in the seven
        // columns -3..3. The y range stops at pos, covering the three layers -3..-1 that match the
        // interior template.
        return new AABB(
                pos.m_123341_() - 3, pos.m_123342_() - 3, pos.m_123343_() - 3,
                pos.m_123341_() + 4, pos.m_123342_(), pos.m_123343_() + 4
        );
    }

    @Override
    protected List<BlockPos> templateDoorwayOffsets() {
        // These are three stacked blocks at x 0, z -4, y -3..-1, left open in the front face.
        // templateRoofOffsets adds them on the z = -4 slice.
        List<BlockPos> offsets = new ArrayList<>();
        offsets.add(new BlockPos(0, -3, -4));
        offsets.add(new BlockPos(0, -2, -4));
        offsets.add(new BlockPos(0, -1, -4));
        return offsets;
    }

    @Override
    protected List<BlockPos> templateRoofOffsets() {
        List<BlockPos> offsets = new ArrayList<>();

        // Walks nine slices from back (z 4) to front (z -4), and each slice appends its own
        // columns, so the list order follows z.
        for (int z = 4; z >= -4; z--) {
            // The outer side walls at x = ±4 are skipped on the front and back slices, so the
            // corners come only from the face blocks at x = ±3.
            if (z >= -3 && z <= 3) {
                offsets.add(new BlockPos(-4, -3, z));
                offsets.add(new BlockPos(-4, -2, z));
                offsets.add(new BlockPos( 4, -3, z));
                offsets.add(new BlockPos( 4, -2, z));
            }

            // Fill Walls & Ceiling
            offsets.add(new BlockPos(-3, -1, z));
            offsets.add(new BlockPos( 3, -1, z));
            offsets.add(new BlockPos(-1,  0, z));
            offsets.add(new BlockPos( 1,  0, z));
            offsets.add(new BlockPos(-2,  0, z));
            offsets.add(new BlockPos( 2,  0, z));
            // Offset (0, 0, 0) is the origin itself, so the middle ceiling column is left out on
            // that slice only.
            if (z != 0) { offsets.add(new BlockPos(0, 0, z)); }

            // Front/Back Faces
            if (z == -4) {
                offsets.add(new BlockPos(-3, -3, z));
                offsets.add(new BlockPos(-3, -2, z));
                offsets.add(new BlockPos( 3, -3, z));
                offsets.add(new BlockPos( 3, -2, z));
                offsets.add(new BlockPos(-2, -3, z));
                offsets.add(new BlockPos(-2, -2, z));
                offsets.add(new BlockPos( 2, -3, z));
                offsets.add(new BlockPos( 2, -2, z));
                offsets.add(new BlockPos(-1, -3, z));
                offsets.add(new BlockPos(-1, -2, z));
                offsets.add(new BlockPos( 1, -3, z));
                offsets.add(new BlockPos( 1, -2, z));
                // The front face lists no x = 0 column of its own; that column comes only from the
                // doorway offsets, so changing them changes the face.
                offsets.addAll(templateDoorwayOffsets());
            }

            if (z == 4) {
                offsets.add(new BlockPos(-3, -3, z));
                offsets.add(new BlockPos(-3, -2, z));
                offsets.add(new BlockPos( 3, -3, z));
                offsets.add(new BlockPos( 3, -2, z));
                offsets.add(new BlockPos(-2, -3, z));
                offsets.add(new BlockPos(-2, -2, z));
                offsets.add(new BlockPos( 2, -3, z));
                offsets.add(new BlockPos( 2, -2, z));
                offsets.add(new BlockPos(-1, -3, z));
                offsets.add(new BlockPos(-1, -2, z));
                offsets.add(new BlockPos( 1, -3, z));
                offsets.add(new BlockPos( 1, -2, z));
                // Unlike the front, the back face fills its x = 0 column up to y -1.
                offsets.add(new BlockPos( 0, -3, z));
                offsets.add(new BlockPos( 0, -2, z));
                offsets.add(new BlockPos( 0, -1, z));
            }
        }
        return offsets;
    }

    @Override
    protected List<BlockPos> templateInteriorOffsets() {
        List<BlockPos> relativeOffsets = new ArrayList<>();
        // This yields 7 x 3 x 9 = 189 offsets, and z also covers the front and back face planes at
        // ±4.
        for (int x = -3; x <= 3; x++) {
            for (int y = -3; y <= -1; y++) {
                for (int z = 4; z >= -4; z--) {
                    relativeOffsets.add(new BlockPos(x, y, z));
                }
            }
        }
        return relativeOffsets;
    }

}
