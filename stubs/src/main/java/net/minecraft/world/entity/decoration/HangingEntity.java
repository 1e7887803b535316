// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.decoration.HangingEntity): an entity hung on a block face; its block is saved as TileX/TileY/TileZ.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class HangingEntity extends Entity {
    protected BlockPos pos = BlockPos.ZERO;
    protected Direction direction = Direction.SOUTH;

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) { super(type, level); }

    @Override public Direction getDirection() { return direction; }

    protected void setDirection(Direction direction) {
        this.direction = direction;
        if (direction.getAxis().isHorizontal()) { setXRot(0.0F); setYRot(direction.get2DDataValue() * 90); }
        else { setXRot(-90 * direction.getAxisDirection().getStep()); setYRot(0.0F); }
    }

    @Override public void setPos(double x, double y, double z) {
        this.pos = BlockPos.containing(x, y, z);
        super.setPos(x, y, z);
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("TileX", pos.getX());
        tag.putInt("TileY", pos.getY());
        tag.putInt("TileZ", pos.getZ());
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        // The saved tile is always taken here, while Minecraft rejects a tile more than 16 blocks
        // from the entity.
        BlockPos tile = new BlockPos(tag.getInt("TileX"), tag.getInt("TileY"), tag.getInt("TileZ"));
        this.pos = tile;
    }
}
