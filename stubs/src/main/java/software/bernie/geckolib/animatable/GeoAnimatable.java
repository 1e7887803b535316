// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animatable.GeoAnimatable): an object GeckoLib can animate and render.
package software.bernie.geckolib.animatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    double getTick(Object object);
}
