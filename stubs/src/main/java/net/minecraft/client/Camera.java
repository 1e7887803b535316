// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.Camera): the view position and rotation.
package net.minecraft.client;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private boolean initialized;

    public Vec3 getPosition() { return position; }

    public BlockPos getBlockPosition() { return BlockPos.containing(position); }

    public float getXRot() { return xRot; }

    public float getYRot() { return yRot; }

    public boolean isInitialized() { return initialized; }

    // protected in the game; public here so the host/tests can place the camera
    public void setPosition(Vec3 position) { this.position = position; initialized = true; }

    public void setRotation(float yRot, float xRot) { this.yRot = yRot; this.xRot = xRot; }
}
