// Stand-in for Minecraft 1.21.1 (com.mojang.blaze3d.vertex.BufferBuilder): records the vertices written to it instead of filling a GPU buffer.
package com.mojang.blaze3d.vertex;
import java.util.*;

public class BufferBuilder implements VertexConsumer {
    /** One recorded vertex: position, ARGB colour, texture uv, overlay uv1, light uv2, normal. */
    public record Vertex(float x, float y, float z, int color, float u, float v, int overlayU, int overlayV,
                         int lightU, int lightV, float nx, float ny, float nz) {
        public int packedLight() { return lightU | lightV << 16; }
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private float x, y, z, u, v, nx, ny, nz;
    private int color = 0xFFFFFFFF, overlayU, overlayV, lightU, lightV;
    private boolean building, closed;

    private void flush() {
        if (building) vertices.add(new Vertex(x, y, z, color, u, v, overlayU, overlayV, lightU, lightV, nx, ny, nz));
        building = false;
    }

    @Override public VertexConsumer addVertex(float x, float y, float z) {
        if (closed) throw new IllegalStateException("Not building!");
        flush();
        // Unset elements stay white or zero in this stub; Minecraft's builder throws when a vertex
        // misses an element of its format.
        this.x = x; this.y = y; this.z = z; color = 0xFFFFFFFF; u = v = 0; overlayU = overlayV = lightU = lightV = 0; nx = ny = nz = 0;
        building = true;
        return this;
    }
    @Override public VertexConsumer setColor(int r, int g, int b, int a) { color = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF; return this; }
    @Override public VertexConsumer setUv(float u, float v) { this.u = u; this.v = v; return this; }
    @Override public VertexConsumer setUv1(int u, int v) { overlayU = u; overlayV = v; return this; }
    @Override public VertexConsumer setUv2(int u, int v) { lightU = u; lightV = v; return this; }
    @Override public VertexConsumer setNormal(float x, float y, float z) { nx = x; ny = y; nz = z; return this; }

    public List<Vertex> vertices() { flush(); return Collections.unmodifiableList(vertices); }

    /** The batch ends: what was written, after which the builder takes no more vertices. */
    public List<Vertex> build() {
        closed = true;
        return vertices();
    }

    public void clear() { building = false; vertices.clear(); }
}
