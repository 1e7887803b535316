/*
 * Fills in the ZipTentBlock hooks with the same x and y extent as DuoTentBlock, but with z
 * stretched to -3..3 and closed end walls added at z = 3 and z = -3. The z = -3 wall pulls in
 * templateDoorwayOffsets, so the three doorway cells are also in the roof list. At z = 3 the same
 * x = 0 column is written out directly. Both end walls therefore hold the same positions. The
 * interior list covers z -3..3 as well.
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

public class DuoZipTentBlock extends ZipTentBlock {

	public DuoZipTentBlock(BlockBehaviour.Properties p) { super(p); }

	@Nullable @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new DuoZipTentBlockEntity(pos, state);
	}

	/**
	 * These bounds match the templates: side walls sit at x ±3 and the interior spans x -2..2.
	 */
	@Override protected int getCanvasWallScanBound() { return 3; }
	@Override protected int getInteriorBound() { return 2; }

	@Override
	protected AABB getPickupInteriorBox(BlockPos pos) {
		// This is the same box as DuoTentBlock: whole blocks -2..2 in x and z and -3..-1 in y
		// relative to pos. The end rows at z ±3 lie outside it.
		return new AABB(pos.getX() - 2, pos.getY() - 3, pos.getZ() - 2,
				pos.getX() + 3, pos.getY(), pos.getZ() + 3); }

	/**
	 * Three stacked cells at x 0, z -3, y -3 to -1. templateRoofOffsets adds these inside its z =
	 * -3 branch.
	 */
	@Override protected List<BlockPos> templateDoorwayOffsets() {
		List<BlockPos> o = new ArrayList<>();
		o.add(new BlockPos(0,-3,-3));
		o.add(new BlockPos(0,-2,-3));
		o.add(new BlockPos(0,-1,-3));
		return o;
	}

	@Override protected List<BlockPos> templateRoofOffsets() { //bounds -3 to 3
		// The total comes to 76 offsets. The z slices -2..2 give 44, as in DuoTentBlock. Each end
		// slice gives 2 eaves + 3 ridge + 8 wall cells + 3 centre cells = 16.
		List<BlockPos> o = new ArrayList<>();
		for (int z = 3; z >= -3; z--) {
			// The side walls at x ±3 run only over z -2..2. At the ends, the lower wall cells move
			// in to x ±2 and ±1.
			if (z >= -2 && z <= 2) {
				o.add(new BlockPos(-3,-3, z));
				o.add(new BlockPos(-3,-2, z));
				o.add(new BlockPos( 3,-3, z));
				o.add(new BlockPos( 3,-2, z));
			}
			o.add(new BlockPos(-2,-1, z));
			o.add(new BlockPos( 2,-1, z));

			o.add(new BlockPos(-1, 0, z));
			o.add(new BlockPos( 1, 0, z));

			if (z!=0) { o.add(new BlockPos(0, 0, z)); }

			// Front end wall: x -2..2 at y -3 and -2, except x 0, which comes from the doorway
			// list along with y -1.
			if (z == -3) {
				o.add(new BlockPos(-2,-3, z));
				o.add(new BlockPos(-2,-2, z));
				o.add(new BlockPos( 2,-3, z));
				o.add(new BlockPos( 2,-2, z));

				o.add(new BlockPos(-1,-3, z));
				o.add(new BlockPos(-1,-2, z));
				o.add(new BlockPos( 1,-3, z));
				o.add(new BlockPos( 1,-2, z));

				o.addAll(templateDoorwayOffsets());
			}

			// Back end wall: the same cells as the front, with the x 0 column at y -3..-1 listed
			// directly.
			if (z == 3) {
				o.add(new BlockPos(-2,-3, z));
				o.add(new BlockPos(-2,-2, z));
				o.add(new BlockPos( 2,-3, z));
				o.add(new BlockPos( 2,-2, z));

				o.add(new BlockPos(-1,-3, z));
				o.add(new BlockPos(-1,-2, z));
				o.add(new BlockPos( 1,-3, z));
				o.add(new BlockPos( 1,-2, z));

				o.add(new BlockPos(0,-3, z));
				o.add(new BlockPos(0,-2, z));
				o.add(new BlockPos(0,-1, z));
			}
		}
		return o;
	}

	@Override protected List<BlockPos> templateInteriorOffsets() { //bounds -2 to 2
		List<BlockPos> o = new ArrayList<>();
		// 5 x 3 x 7 = 105 offsets. The z = ±3 rows also appear among the roof list's end-wall
		// cells.
		for (int x = -2; x <= 2; x++)
			for (int y = -3; y <= -1; y++)
				for (int z = 3; z >= -3; z--)
					o.add(new BlockPos(x,y,z));
		return o;
	}
		}
