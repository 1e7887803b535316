// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.animatable.client.GeoRenderProvider): supplies GeckoLib renderers for an item.
package software.bernie.geckolib.animatable.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.cache.GeckoLibCache;

public interface GeoRenderProvider {
    GeoRenderProvider DEFAULT = new GeoRenderProvider() { };

    static GeoRenderProvider of(ItemStack itemStack) { return of(itemStack.getItem()); }

    /** The provider the item handed over in createGeoRenderer (asked once), or DEFAULT. */
    static GeoRenderProvider of(Item item) {
        return GeckoLibCache.itemRenderProvider(item, () -> {
            GeoRenderProvider[] found = {DEFAULT};
            if (item instanceof SingletonGeoAnimatable animatable) animatable.createGeoRenderer(p -> found[0] = p);
            return found[0];
        });
    }

    @Nullable
    default BlockEntityWithoutLevelRenderer getGeoItemRenderer() { return null; }
}
