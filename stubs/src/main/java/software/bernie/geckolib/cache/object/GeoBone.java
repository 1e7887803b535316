// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.cache.object.GeoBone): a named bone with cubes, children, pose and hidden flags.
package software.bernie.geckolib.cache.object;
import java.util.*;
import org.jetbrains.annotations.Nullable;

public class GeoBone {
    @Nullable private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<GeoCube> cubes = new ArrayList<>();
    private final Boolean mirror;
    @Nullable private final Double inflate;
    @Nullable private final Boolean dontRender;
    @Nullable private final Boolean reset;
    private boolean hidden;
    private boolean childrenHidden;
    private float pivotX, pivotY, pivotZ;
    private float rotX, rotY, rotZ, initialRotX, initialRotY, initialRotZ;
    private float posX, posY, posZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;

    public GeoBone(@Nullable GeoBone parent, String name, Boolean mirror, @Nullable Double inflate, @Nullable Boolean dontRender,
                   @Nullable Boolean reset) {
        this.parent = parent;
        this.name = name;
        this.mirror = mirror;
        this.inflate = inflate;
        this.dontRender = dontRender;
        this.reset = reset;
        this.hidden = dontRender != null && dontRender;
    }

    public String getName() { return name; }
    public List<GeoBone> getChildBones() { return children; }
    public List<GeoCube> getCubes() { return cubes; }

    public boolean isHidden() { return hidden; }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        setChildrenHidden(hidden);
    }

    public void setChildrenHidden(boolean hideChildren) { this.childrenHidden = hideChildren; }
    public boolean isHidingChildren() { return childrenHidden; }

    public void setPivotX(float v) { pivotX = v; }
    public void setPivotY(float v) { pivotY = v; }
    public void setPivotZ(float v) { pivotZ = v; }

    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public float getRotZ() { return rotZ; }
    /**
     * These setters only store the value, whereas GeckoLib's also mark the rotation, position or
     * scale as changed.
     */
    public void setRotX(float v) { rotX = v; }
    public void setRotY(float v) { rotY = v; }
    public void setRotZ(float v) { rotZ = v; }

    public float getPosX() { return posX; }
    public float getPosY() { return posY; }
    public float getPosZ() { return posZ; }
    public void setPosX(float v) { posX = v; }
    public void setPosY(float v) { posY = v; }
    public void setPosZ(float v) { posZ = v; }

    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getScaleZ() { return scaleZ; }
    public void setScaleX(float v) { scaleX = v; }
    public void setScaleY(float v) { scaleY = v; }
    public void setScaleZ(float v) { scaleZ = v; }

    // stand-in for the game's bone snapshots
    public float getInitialRotX() { return initialRotX; }
    public float getInitialRotY() { return initialRotY; }
    public float getInitialRotZ() { return initialRotZ; }

    /**
     * Not in GeckoLib: this sets the current and the initial rotation together, so a later
     * resetToInitialPose returns to these angles.
     */
    public void setInitialRotation(float x, float y, float z) {
        initialRotX = rotX = x; initialRotY = rotY = y; initialRotZ = rotZ = z;
    }

    /**
     * Also not in GeckoLib: position goes back to zero and scale to one, whatever they were at
     * construction.
     */
    public void resetToInitialPose() {
        rotX = initialRotX; rotY = initialRotY; rotZ = initialRotZ;
        posX = posY = posZ = 0;
        scaleX = scaleY = scaleZ = 1;
    }

    @Override public String toString() { return "GeoBone[" + name + (hidden ? ", hidden" : "") + "]"; }
}
