// Stand-in for Minecraft 1.21.1 (net.minecraft.nbt.LongTag): NBT long value.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;
    LongTag(long data) { this.data = data; }
    /**
     * Always a new tag here, while the game reuses cached tags for small values.
     */
    public static LongTag valueOf(long data) { return new LongTag(data); }
    @Override public byte getId() { return TAG_LONG; }
    @Override public LongTag copy() { return this; }
    @Override public long getAsLong() { return data; }
    @Override public int getAsInt() { return (int) data; }
    @Override public short getAsShort() { return (short) data; }
    @Override public byte getAsByte() { return (byte) data; }
    @Override public double getAsDouble() { return data; }
    @Override public float getAsFloat() { return data; }
    @Override public Number getAsNumber() { return data; }
    @Override public String toString() { return data + "L"; }
}
