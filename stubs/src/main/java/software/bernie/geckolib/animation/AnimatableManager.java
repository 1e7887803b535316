// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animation.AnimatableManager): the controllers of one animatable instance.
package software.bernie.geckolib.animation;
import java.util.*;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers;

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>(2));
        animatable.registerControllers(registrar);
        Map<String, AnimationController<T>> map = new LinkedHashMap<>();
        for (AnimationController<? extends GeoAnimatable> controller : registrar.controllers()) {
            map.put(controller.getName(), (AnimationController<T>) controller);
        }
        this.animationControllers = map;
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return Collections.unmodifiableMap(animationControllers); }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        /**
         * Takes one controller per call in this stub, whereas GeckoLib's add accepts several
         * controllers at once.
         */
        public ControllerRegistrar add(AnimationController<?> controller) {
            controllers.add(controller);
            return this;
        }
    }
}
