// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.GameRenderer): owns the main camera.
package net.minecraft.client;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera getMainCamera() { return mainCamera; }
}
