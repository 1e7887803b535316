// Stand-in for Minecraft 1.21.1 (com.mojang.blaze3d.vertex.PoseStack): a stack of poses (translation + scale, no rotation).
package com.mojang.blaze3d.vertex;
import java.util.*;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.addLast(new Pose(0, 0, 0, 1, 1, 1)); }

    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }

    public void translate(float x, float y, float z) {
        Pose p = last();
        p.tx += p.sx * x; p.ty += p.sy * y; p.tz += p.sz * z;
    }

    public void scale(float x, float y, float z) {
        Pose p = last();
        p.sx *= x; p.sy *= y; p.sz *= z;
    }

    public void pushPose() { Pose p = last(); poses.addLast(new Pose(p.tx, p.ty, p.tz, p.sx, p.sy, p.sz)); }

    public void popPose() {
        // Popping the base pose throws in this stub, unlike the game's PoseStack, which removes
        // the last entry without this check.
        if (poses.size() <= 1) throw new IllegalStateException("PoseStack underflow: popPose without pushPose");
        poses.removeLast();
    }

    public Pose last() { return poses.getLast(); }

    public boolean clear() { return poses.size() == 1; }

    // maps model coordinates to t + s * xyz
    public static final class Pose {
        double tx, ty, tz, sx, sy, sz;

        Pose(double tx, double ty, double tz, double sx, double sy, double sz) {
            this.tx = tx; this.ty = ty; this.tz = tz; this.sx = sx; this.sy = sy; this.sz = sz;
        }

        // stand-in: the pose's translation (read instead of a Matrix4f)
        public double x() { return tx; }
        public double y() { return ty; }
        public double z() { return tz; }

        public float[] transform(float x, float y, float z) {
            return new float[]{(float) (tx + sx * x), (float) (ty + sy * y), (float) (tz + sz * z)};
        }
    }
}
