// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animation.Animation): one baked animation (length, loop type, per-bone keyframes).
package software.bernie.geckolib.animation;
import java.util.*;

public record Animation(String name, double length, LoopType loopType, Map<String, BoneAnimation> boneAnimations) {
    // DEFAULT defers to the file's "loop" value
    public enum LoopType { DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }

    // seconds -> (x, y, z); null channels are not animated
    public record BoneAnimation(String boneName, NavigableMap<Double, double[]> rotation,
                                NavigableMap<Double, double[]> position, NavigableMap<Double, double[]> scale) {
        public static double[] valueAt(NavigableMap<Double, double[]> frames, double time) {
            Map.Entry<Double, double[]> lo = frames.floorEntry(time), hi = frames.ceilingEntry(time);
            if (lo == null) return hi.getValue();
            if (hi == null || hi.getKey().equals(lo.getKey())) return lo.getValue();
            double t = (time - lo.getKey()) / (hi.getKey() - lo.getKey());
            double[] a = lo.getValue(), b = hi.getValue();
            return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, a[2] + (b[2] - a[2]) * t};
        }
    }
}
