// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.chunk.PalettedContainer): 16x16x16 values stored as palette indices.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.List;

public class PalettedContainer<T> {
    private final List<T> palette = new ArrayList<>();
    private final short[] data = new short[LevelChunkSection.SECTION_SIZE];

    public PalettedContainer(T defaultValue) { palette.add(defaultValue); }

    private static int index(int x, int y, int z) { return (y << 8) | (z << 4) | x; }

    public T get(int x, int y, int z) { return palette.get(data[index(x & 15, y & 15, z & 15)]); }
    /**
     * There is no concurrent-access check here, whereas Minecraft locks the container and throws
     * if another thread is using it.
     */
    public T getAndSet(int x, int y, int z, T value) { return getAndSetUnchecked(x & 15, y & 15, z & 15, value); }
    public T getAndSetUnchecked(int x, int y, int z, T value) {
        int i = index(x, y, z);
        T old = palette.get(data[i]);
        data[i] = (short) idFor(value);
        return old;
    }
    private int idFor(T value) {
        for (int i = 0; i < palette.size(); i++) if (palette.get(i) == value) return i;
        palette.add(value);
        return palette.size() - 1;
    }
    public void count(CountConsumer<T> consumer) {
        int[] counts = new int[palette.size()];
        for (short s : data) counts[s]++;
        for (int i = 0; i < counts.length; i++) if (counts[i] > 0) consumer.accept(palette.get(i), counts[i]);
    }

    @FunctionalInterface
    public interface CountConsumer<T> { void accept(T value, int count); }
}
