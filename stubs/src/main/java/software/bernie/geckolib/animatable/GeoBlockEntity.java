// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animatable.GeoBlockEntity): an animatable block entity; its clock is its level's game time.
package software.bernie.geckolib.animatable;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface GeoBlockEntity extends GeoAnimatable {
    @Override
    default double getTick(Object blockEntity) {
        return blockEntity instanceof BlockEntity be && be.getLevel() != null ? be.getLevel().getGameTime() : 0;
    }
}
