// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.renderer.culling.Frustum): a view frustum (6 planes) built from camera angles; box test.
package net.minecraft.client.renderer.culling;
import net.minecraft.world.phys.*;

public class Frustum {
    private final double[][] planes = new double[6][]; // inward normals (nx, ny, nz, d): n.(p - cam) + d >= 0 is inside
    private double camX, camY, camZ;

    // stand-in constructor (angles in degrees)
    public Frustum(Vec3 cameraPos, float yRot, float xRot, float fovDegrees, float aspect, double farPlane) {
        // The game builds its planes from view and projection matrices; this stub derives them
        // from yaw, pitch, vertical field of view, aspect and a far distance, with the near plane
        // 0.05 ahead of the camera.
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        double[] f = {-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)};
        double[] r = norm(cross(f, new double[]{0, 1, 0}));
        if (Double.isNaN(r[0])) r = new double[]{1, 0, 0};
        double[] u = cross(r, f);
        double tanV = Math.tan(Math.toRadians(fovDegrees) / 2), tanH = tanV * aspect;
        planes[0] = new double[]{f[0], f[1], f[2], -0.05};
        planes[1] = new double[]{-f[0], -f[1], -f[2], farPlane};
        planes[2] = plane(f, tanH, r, -1);
        planes[3] = plane(f, tanH, r, 1);
        planes[4] = plane(f, tanV, u, -1);
        planes[5] = plane(f, tanV, u, 1);
        prepare(cameraPos.x, cameraPos.y, cameraPos.z);
    }

    public Frustum(Frustum other) {
        for (int i = 0; i < 6; i++) planes[i] = other.planes[i].clone();
        prepare(other.camX, other.camY, other.camZ);
    }

    public void prepare(double camX, double camY, double camZ) {
        this.camX = camX; this.camY = camY; this.camZ = camZ;
    }

    public boolean isVisible(AABB box) {
        double minX = box.minX - camX, minY = box.minY - camY, minZ = box.minZ - camZ;
        double maxX = box.maxX - camX, maxY = box.maxY - camY, maxZ = box.maxZ - camZ;
        for (double[] p : planes) {
            double x = p[0] >= 0 ? maxX : minX, y = p[1] >= 0 ? maxY : minY, z = p[2] >= 0 ? maxZ : minZ;
            if (p[0] * x + p[1] * y + p[2] * z + p[3] < 0) return false;
        }
        return true;
    }

    private static double[] plane(double[] f, double tan, double[] side, int sign) {
        return new double[]{f[0] * tan + sign * side[0], f[1] * tan + sign * side[1], f[2] * tan + sign * side[2], 0};
    }

    private static double[] cross(double[] a, double[] b) {
        return new double[]{a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    private static double[] norm(double[] v) {
        double l = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        return new double[]{v[0] / l, v[1] / l, v[2] / l};
    }
}
