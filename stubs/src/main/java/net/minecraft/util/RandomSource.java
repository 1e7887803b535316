// Stand-in for Minecraft 1.21.1 (net.minecraft.util.RandomSource): random number source backed by java.util.Random.
package net.minecraft.util;
import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return new Impl(new Random()); }

    int nextInt(int bound);
    double nextDouble();
    double nextGaussian();

    final class Impl implements RandomSource {
        private final Random random;
        Impl(Random random) { this.random = random; }
        @Override public int nextInt(int bound) { return random.nextInt(bound); }
        @Override public double nextDouble() { return random.nextDouble(); }
        @Override public double nextGaussian() { return random.nextGaussian(); }
    }
}
