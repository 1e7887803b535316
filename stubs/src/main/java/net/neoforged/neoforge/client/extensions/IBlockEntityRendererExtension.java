// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.extensions.IBlockEntityRendererExtension): the renderer's culling box.
package net.neoforged.neoforge.client.extensions;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public interface IBlockEntityRendererExtension<T extends BlockEntity> {
    default AABB getRenderBoundingBox(T blockEntity) {
        return new AABB(blockEntity.getBlockPos());
    }
}
