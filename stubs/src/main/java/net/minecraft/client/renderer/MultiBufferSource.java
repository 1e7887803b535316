// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.renderer.MultiBufferSource): hands out a vertex sink per render type.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.*;
import java.util.*;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    // one recording BufferBuilder per render type; endBatch moves them to drawn()
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> pending = new LinkedHashMap<>();
        private final Map<RenderType, List<BufferBuilder.Vertex>> drawn = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return pending.computeIfAbsent(renderType, t -> new BufferBuilder());
        }

        public void endBatch() {
            for (RenderType type : new ArrayList<>(pending.keySet())) endBatch(type);
        }

        public void endBatch(RenderType renderType) {
            BufferBuilder builder = pending.remove(renderType);
            if (builder != null && !builder.vertices().isEmpty()) {
                drawn.computeIfAbsent(renderType, t -> new ArrayList<>()).addAll(builder.vertices());
            }
        }

        // stand-in: what endBatch has drawn so far, per render type; and a way to start over
        public Map<RenderType, List<BufferBuilder.Vertex>> drawn() { return Collections.unmodifiableMap(drawn); }

        public void clearDrawn() { drawn.clear(); }
    }
}
