// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animation.RawAnimation): an ordered list of animation names to play.
package software.bernie.geckolib.animation;
import java.util.*;

/**
 * Unlike GeckoLib, this offers only thenPlay and then, with no thenLoop, thenPlayAndHold or
 * thenWait helpers.
 */
public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() { }

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) { return then(animationName, Animation.LoopType.DEFAULT); }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() { return animationList; }

    @Override public boolean equals(Object o) { return o instanceof RawAnimation r && r.animationList.equals(animationList); }
    @Override public int hashCode() { return animationList.hashCode(); }
    @Override public String toString() { return "RawAnimation" + animationList; }

    public record Stage(String animationName, Animation.LoopType loopType) { }
}
