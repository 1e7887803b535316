// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animatable.client.GeoRenderProvider): supplies GeckoLib renderers for an item.
package software.bernie.geckolib.animatable.client;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import org.jetbrains.annotations.Nullable;

public interface GeoRenderProvider {

    @Nullable
    default BlockEntityWithoutLevelRenderer getGeoItemRenderer() { return null; }
}
