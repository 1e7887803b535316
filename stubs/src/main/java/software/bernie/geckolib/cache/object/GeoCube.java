// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.cache.object.GeoCube): one cube of a bone (origin and size in model pixels).
package software.bernie.geckolib.cache.object;
import net.minecraft.world.phys.Vec3;

public record GeoCube(Vec3 origin, Vec3 size, double inflate, boolean mirror) {
}
