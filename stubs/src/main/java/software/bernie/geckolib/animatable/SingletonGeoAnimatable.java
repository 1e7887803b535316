// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animatable.SingletonGeoAnimatable): one animatable object shared by many instances (items).
package software.bernie.geckolib.animatable;
import java.util.function.Consumer;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) { }
}
