// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animation.AnimationState): what a controller's handler is given each frame.
package software.bernie.geckolib.animation;
import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Unlike GeckoLib's class, this one exposes no getters for the animatable or the frame values, and
 * it has no setAnimation.
 */
public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final float limbSwing;
    private final float limbSwingAmount;
    private final float partialTick;
    private final boolean isMoving;
    protected AnimationController<T> controller;
    public double animationTick;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.animatable = animatable;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.partialTick = partialTick;
        this.isMoving = isMoving;
    }

    public AnimationController<T> getController() { return controller; }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }
}
