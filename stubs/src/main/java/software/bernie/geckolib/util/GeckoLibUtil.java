// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.util.GeckoLibUtil): creates the right instance cache for an animatable.
package software.bernie.geckolib.util;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animatable.instance.*;

public final class GeckoLibUtil {
    private GeckoLibUtil() { }

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // This checks for SingletonGeoAnimatable, whereas GeckoLib treats anything that is not an
        // entity or a block entity as a singleton.
        return createInstanceCache(animatable, animatable instanceof SingletonGeoAnimatable);
    }

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable, boolean singletonObject) {
        return singletonObject ? new SingletonAnimatableInstanceCache(animatable) : new InstancedAnimatableInstanceCache(animatable);
    }
}
