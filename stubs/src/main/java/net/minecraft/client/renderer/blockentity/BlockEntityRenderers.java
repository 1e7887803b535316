// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.renderer.blockentity.BlockEntityRenderers): registered renderer factories.
package net.minecraft.client.renderer.blockentity;
import java.util.*;
import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    public static synchronized <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static synchronized Map<BlockEntityType<?>, BlockEntityRenderer<?>> createEntityRenderers(BlockEntityRendererProvider.Context context) {
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new LinkedHashMap<>();
        PROVIDERS.forEach((type, provider) -> {
            try {
                renderers.put(type, provider.create(context));
            } catch (Exception e) {
                throw new IllegalStateException("Failed to create block entity renderer for " + type, e);
            }
        });
        return renderers;
    }

    /**
     * Not in the game; the dispatcher stub compares it with its last build to know when to
     * rebuild.
     */
    static synchronized int count() { return PROVIDERS.size(); }
}
