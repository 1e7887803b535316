// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.renderer.MultiBufferSource): hands out a vertex sink per render type.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.*;
import java.util.*;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    // recording BufferBuilders; endBatch moves them to drawn(). There are no fixed buffers here: every render type
    // shares one buffer as the game's non-fixed types do, so asking for another type ends the last one's batch
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> pending = new LinkedHashMap<>();
        private final Map<RenderType, List<BufferBuilder.Vertex>> drawn = new LinkedHashMap<>();
        private RenderType lastSharedType;

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            BufferBuilder builder = pending.get(renderType);
            // Here a render type that is already open always gets its builder back, while the game
            // ends and restarts the batch for types that cannot consolidate consecutive geometry.
            if (builder != null) return builder;
            if (lastSharedType != null) endBatch(lastSharedType);
            lastSharedType = renderType;
            builder = new BufferBuilder();
            pending.put(renderType, builder);
            return builder;
        }

        public void endBatch() {
            for (RenderType type : new ArrayList<>(pending.keySet())) endBatch(type);
        }

        public void endBatch(RenderType renderType) {
            if (renderType.equals(lastSharedType)) lastSharedType = null;
            BufferBuilder builder = pending.remove(renderType);
            List<BufferBuilder.Vertex> vertices = builder == null ? List.of() : builder.build();
            if (!vertices.isEmpty()) drawn.computeIfAbsent(renderType, t -> new ArrayList<>()).addAll(vertices);
        }

        // stand-in: what endBatch has drawn so far, per render type; and a way to start over
        public Map<RenderType, List<BufferBuilder.Vertex>> drawn() { return Collections.unmodifiableMap(drawn); }

        public void clearDrawn() { drawn.clear(); }
    }
}
