// Stand-in helper (not part of GeckoLib): the record of what the stand-in GeckoLib renderers would have drawn, bone by bone.
package software.bernie.geckolib.renderer;
import java.util.*;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.jetbrains.annotations.Nullable;

public final class GeoDrawLog {
    // one visited bone (hidden bones draw nothing); x/y/z: pose translation, rot: radians
    public record BoneDraw(String renderer, Object subject, String bone, boolean hidden, RenderType renderType,
                           @Nullable ResourceLocation texture, int colour, int packedLight, int packedOverlay,
                           double x, double y, double z, float rotX, float rotY, float rotZ, int vertices) {
        @Override public String toString() {
            Object what = subject instanceof BlockEntity be ? be.getClass().getSimpleName() + "(" + be.getBlockPos().toShortString() + ")" : subject;
            return String.format("%s %s bone=%s%s type=%s colour=#%08X light=%d at (%.2f, %.2f, %.2f)%s", renderer, what, bone,
                    hidden ? " HIDDEN" : "", renderType, colour, packedLight, x, y, z, hidden ? "" : " verts=" + vertices);
        }
    }

    private static final List<BoneDraw> DRAWS = new ArrayList<>();

    private GeoDrawLog() { }

    public static synchronized void add(BoneDraw draw) { DRAWS.add(draw); }

    public static synchronized List<BoneDraw> entries() { return List.copyOf(DRAWS); }

    public static synchronized void clear() { DRAWS.clear(); }

    public static synchronized int size() { return DRAWS.size(); }

    static synchronized boolean loggedSince(int index, String bone) {
        for (int i = index; i < DRAWS.size(); i++) if (DRAWS.get(i).bone().equals(bone)) return true;
        return false;
    }
}
