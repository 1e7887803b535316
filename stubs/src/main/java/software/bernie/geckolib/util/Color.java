// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.util.Color): an ARGB colour value.
package software.bernie.geckolib.util;

/**
 * This lacks GeckoLib's per-channel getters and factory methods.
 */
public class Color {
    public static final Color WHITE = new Color(0xFFFFFFFF);

    private final int color;

    public Color(int color) { this.color = color; }

    public int getColor() { return color; }

    @Override public boolean equals(Object o) { return o instanceof Color c && c.color == color; }
    @Override public int hashCode() { return color; }
    @Override public String toString() { return String.format("#%08X", color); }
}
