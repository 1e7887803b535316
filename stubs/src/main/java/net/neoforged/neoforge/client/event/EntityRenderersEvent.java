// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.event.EntityRenderersEvent): renderer registration events on the mod bus.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    protected EntityRenderersEvent() { }

    /** Fired once on a client: register block entity renderers here. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public RegisterRenderers() { }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> blockEntityType,
                                                                        BlockEntityRendererProvider<T> blockEntityRendererFactory) {
            BlockEntityRenderers.register(blockEntityType, blockEntityRendererFactory);
        }
    }
}
