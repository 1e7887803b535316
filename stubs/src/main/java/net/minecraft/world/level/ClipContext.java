// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.ClipContext): a ray cast request (from, to, which block shape, fluid mode).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from, to;
    private final Block block;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this(from, to, block, fluid, entity == null ? CollisionContext.empty() : CollisionContext.of(entity));
    }
    /**
     * The fluid mode is dropped here. Minecraft keeps it for fluid shapes in ray casts.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, CollisionContext collisionContext) {
        this.from = from; this.to = to; this.block = block; this.collisionContext = collisionContext;
    }

    public Vec3 getTo() { return to; }
    public Vec3 getFrom() { return from; }
    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) { return block.get(state, level, pos, collisionContext); }

    public interface ShapeGetter {
        VoxelShape get(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx);
    }

    public enum Block implements ShapeGetter {
        COLLIDER {
            @Override public VoxelShape get(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return s.getCollisionShape(l, p, c); }
        },
        OUTLINE {
            @Override public VoxelShape get(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return s.getShape(l, p, c); }
        },
        VISUAL {
            @Override public VoxelShape get(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return s.getVisualShape(l, p, c); }
        },
        FALLDAMAGE_RESETTING {
            // Gives the plain collision shape. Minecraft gives a full block only for blocks in the
            // fall-damage-resetting tag, and an empty shape otherwise.
            @Override public VoxelShape get(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return s.getCollisionShape(l, p, c); }
        }
    }

    public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }
}
