// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.event.EntityRenderersEvent): renderer registration events on the mod bus.
package net.neoforged.neoforge.client.event;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    protected EntityRenderersEvent() { }

    /**
     * Only block entity renderers can be registered here; NeoForge's event also offers
     * registerEntityRenderer for entity renderers.
     */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public RegisterRenderers() { }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> blockEntityType,
                                                                        BlockEntityRendererProvider<T> blockEntityRendererFactory) {
            BlockEntityRenderers.register(blockEntityType, blockEntityRendererFactory);
        }
    }
}
