// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.model.GeoModel): names an animatable's model/texture/animation files; bakes the model and runs its animations.
package software.bernie.geckolib.model;
import java.util.Map;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>(this);
    @Nullable private BakedGeoModel currentModel;
    private double animTime;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public boolean crashIfBoneMissing() { return false; }

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.entityCutoutNoCull(texture);
    }

    public final BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = GeckoLibCache.getBakedModel(location);
        if (model == null) throw new IllegalStateException(location + ": Unable to find model");
        if (model != currentModel) {
            processor.setActiveModel(model);
            currentModel = model;
        }
        return currentModel;
    }

    @Nullable
    public Animation getAnimation(T animatable, String name) {
        ResourceLocation location = getAnimationResource(animatable);
        Map<String, Animation> animations = location == null ? null : GeckoLibCache.getBakedAnimations(location);
        if (animations == null) throw new IllegalStateException(location + ": Unable to find animation.");
        return animations.get(name);
    }

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState, float partialTick) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        // Animation time is just getTick plus partialTick, so it keeps advancing while the game is
        // paused; GeckoLib instead holds animation time while paused unless
        // shouldPlayAnimsWhileGamePaused returns true.
        double currentTick = animatable.getTick(animatable) + partialTick;
        animTime = currentTick;
        animationState.animationTick = animTime;
        if (!processor.getRegisteredBones().isEmpty()) {
            processor.tickAnimation(animatable, this, manager, animTime, animationState, crashIfBoneMissing());
        }
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) { }
}
