// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.renderer.ItemBlockRenderTypes): the chunk render layer of each block.
package net.minecraft.client.renderer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ItemBlockRenderTypes {
    /**
     * Starts empty; Minecraft's map comes prefilled with vanilla blocks' layers.
     */
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new ConcurrentHashMap<>();

    @Deprecated
    public static void setRenderLayer(Block block, RenderType type) { TYPE_BY_BLOCK.put(block, type); }

    public static RenderType getChunkRenderType(BlockState state) {
        return TYPE_BY_BLOCK.getOrDefault(state.getBlock(), RenderType.solid());
    }
}
