// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider): renderer factory.
package net.minecraft.client.renderer.blockentity;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /**
     * Holds only the dispatcher, with no getter; the game's context carries more.
     */
    class Context {
        private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;

        public Context(BlockEntityRenderDispatcher blockEntityRenderDispatcher) {
            this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
        }

    }
}
