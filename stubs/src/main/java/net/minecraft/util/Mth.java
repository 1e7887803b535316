// Stand-in for Minecraft 1.21.1 (net.minecraft.util.Mth): math helpers (floor, clamp, lerp, trig, wrapping).
package net.minecraft.util;

public class Mth {
    public static int floor(double v) { int i = (int) v; return v < i ? i - 1 : i; }
    public static long lfloor(double v) { long i = (long) v; return v < i ? i - 1L : i; }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }
    public static double frac(double v) { return v - lfloor(v); }
    public static int sign(double v) { return v == 0.0 ? 0 : v > 0.0 ? 1 : -1; }
}
