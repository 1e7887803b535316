// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animation.AnimationController): asks its handler each frame which animation to play and applies its keyframes to the bones (no transitions).
package software.bernie.geckolib.animation;
import java.util.Map;
import org.jetbrains.annotations.Nullable;
import org.slf4j.*;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

/**
 * Each process call asks the handler for a PlayState and bakes the first stage when the raw
 * animation changed. It then steps to later stages as each one's length elapses, loops or holds
 * the last stage, and writes keyframe values onto the bones. Unlike GeckoLib, transitionTickTime
 * is stored but never used, so animations switch at once and TRANSITIONING is never entered.
 * Keyframes are interpolated linearly with no easing, and sound, particle and instruction
 * keyframes are not handled.
 */
public class AnimationController<T extends GeoAnimatable> {
    private static final Logger LOGGER = LoggerFactory.getLogger("GeckoLib");

    public enum State { RUNNING, TRANSITIONING, PAUSED, STOPPED }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final double transitionLength;
    @Nullable protected RawAnimation currentRawAnimation;
    @Nullable protected Animation currentAnimation;
    protected boolean needsAnimationReload;
    protected State animationState = State.STOPPED;
    protected boolean finished;
    protected double tickOffset;
    protected int stageIndex;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() { return name; }

    public void setAnimation(@Nullable RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (!rawAnimation.equals(currentRawAnimation)) {
            currentRawAnimation = rawAnimation;
            needsAnimationReload = true;
        }
    }

    public void stop() {
        animationState = State.STOPPED;
        currentAnimation = null;
        currentRawAnimation = null;
    }

    public void process(GeoModel<T> model, AnimationState<T> state, Map<String, GeoBone> bones, double tick, boolean crashWhenCantFindBone) {
        PlayState playState = stateHandler.handle(state.withController(this));
        if (playState == PlayState.STOP || currentRawAnimation == null) {
            animationState = State.STOPPED;
            currentAnimation = null;
            return;
        }
        if (needsAnimationReload) {
            needsAnimationReload = false;
            finished = false;
            stageIndex = 0;
            tickOffset = tick;
            currentAnimation = bake(model, 0);
            animationState = currentAnimation == null ? State.STOPPED : State.RUNNING;
        }
        if (currentAnimation == null) return;
        double seconds = (tick - tickOffset) / 20.0;
        while (seconds > currentAnimation.length()) {
            if (stageIndex < currentRawAnimation.getAnimationStages().size() - 1) {
                tickOffset += currentAnimation.length() * 20;
                Animation next = bake(model, ++stageIndex);
                if (next == null) return;
                currentAnimation = next;
                seconds = (tick - tickOffset) / 20.0;
                continue;
            }
            Animation.LoopType loop = loopType(stageIndex);
            if (loop == Animation.LoopType.LOOP && currentAnimation.length() > 0) {
                seconds %= currentAnimation.length();
            } else if (loop == Animation.LoopType.HOLD_ON_LAST_FRAME) {
                seconds = currentAnimation.length();
                finished = true;
            } else {
                finished = true;
                animationState = State.STOPPED;
                return;
            }
            break;
        }
        for (Animation.BoneAnimation boneAnimation : currentAnimation.boneAnimations().values()) {
            GeoBone bone = bones.get(boneAnimation.boneName());
            if (bone == null) {
                if (crashWhenCantFindBone) throw new IllegalStateException("Unable to find bone: " + boneAnimation.boneName());
                continue;
            }
            if (boneAnimation.rotation() != null) {
                double[] r = Animation.BoneAnimation.valueAt(boneAnimation.rotation(), seconds);
                bone.setRotX(bone.getInitialRotX() + (float) Math.toRadians(r[0]));
                bone.setRotY(bone.getInitialRotY() + (float) Math.toRadians(r[1]));
                bone.setRotZ(bone.getInitialRotZ() + (float) Math.toRadians(r[2]));
            }
            if (boneAnimation.position() != null) {
                double[] p = Animation.BoneAnimation.valueAt(boneAnimation.position(), seconds);
                bone.setPosX((float) p[0]);
                bone.setPosY((float) p[1]);
                bone.setPosZ((float) p[2]);
            }
            if (boneAnimation.scale() != null) {
                double[] s = Animation.BoneAnimation.valueAt(boneAnimation.scale(), seconds);
                bone.setScaleX((float) s[0]);
                bone.setScaleY((float) s[1]);
                bone.setScaleZ((float) s[2]);
            }
        }
    }

    private Animation.LoopType loopType(int stage) {
        Animation.LoopType type = currentRawAnimation.getAnimationStages().get(stage).loopType();
        return type == Animation.LoopType.DEFAULT && currentAnimation != null ? currentAnimation.loopType() : type;
    }

    @Nullable
    private Animation bake(GeoModel<T> model, int stage) {
        String animationName = currentRawAnimation.getAnimationStages().get(stage).animationName();
        Animation animation = model.getAnimation(animatable, animationName);
        if (animation == null) LOGGER.warn("Could not load animation: {}. Is it missing?", animationName);
        return animation;
    }
}
