// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animation.AnimationProcessor): the active model's bones by name; runs the controllers.
package software.bernie.geckolib.animation;
import java.util.*;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.model.GeoModel;

/**
 * Indexes the active model's bones by name. Each tick it snaps every bone to its initial pose,
 * then runs the controllers, where GeckoLib eases unanimated bones back gradually.
 */
public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();
    private final GeoModel<T> model;

    public AnimationProcessor(GeoModel<T> model) { this.model = model; }

    public void setActiveModel(BakedGeoModel model) {
        bones.clear();
        for (GeoBone bone : model.topLevelBones()) registerGeoBone(bone);
    }

    private void registerGeoBone(GeoBone bone) {
        bones.put(bone.getName(), bone);
        for (GeoBone child : bone.getChildBones()) registerGeoBone(child);
    }

    public Collection<GeoBone> getRegisteredBones() { return Collections.unmodifiableCollection(bones.values()); }

    @Nullable
    public GeoBone getBone(String boneName) { return bones.get(boneName); }

    public void tickAnimation(T animatable, GeoModel<T> model, AnimatableManager<T> animatableManager, double animTime,
                              AnimationState<T> state, boolean crashWhenCantFindBone) {
        for (GeoBone bone : bones.values()) bone.resetToInitialPose();
        for (AnimationController<T> controller : animatableManager.getAnimationControllers().values()) {
            controller.process(model, state, bones, animTime, crashWhenCantFindBone);
        }
    }
}
