// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animatable.GeoItem): an animatable item (singleton animatable, one manager per stack id).
package software.bernie.geckolib.animatable;
import net.minecraft.world.item.ItemStack;

public interface GeoItem extends SingletonGeoAnimatable {
    // stacks never given an id share Long.MAX_VALUE
    static long getId(ItemStack stack) { return Long.MAX_VALUE; }

    @Override
    default double getTick(Object itemStack) { return 0; }
}
