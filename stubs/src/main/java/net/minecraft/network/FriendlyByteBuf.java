// Stand-in for Minecraft 1.21.1 (net.minecraft.network.FriendlyByteBuf): growable byte buffer with game-type read/write (no netty here).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex, writerIndex;

    public FriendlyByteBuf() { this(new byte[64], 0); }
    public FriendlyByteBuf(byte[] bytes) { this(bytes.clone(), bytes.length); }
    protected FriendlyByteBuf(FriendlyByteBuf source) { this.data = source.data; this.readerIndex = source.readerIndex; this.writerIndex = source.writerIndex; }
    private FriendlyByteBuf(byte[] data, int writerIndex) { this.data = data; this.writerIndex = writerIndex; }

    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return readableBytes() > 0; }
    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }
    public byte[] array() { return Arrays.copyOf(data, writerIndex); }

    private void ensure(int n) { if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n)); }
    private void need(int n) { if (readableBytes() < n) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")"); }

    public FriendlyByteBuf writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
    public byte readByte() { need(1); return data[readerIndex++]; }
    public short readUnsignedByte() { return (short) (readByte() & 0xFF); }
    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public FriendlyByteBuf writeShort(int v) { writeByte(v >> 8); return writeByte(v); }
    public short readShort() { return (short) ((readByte() & 0xFF) << 8 | readByte() & 0xFF); }
    public FriendlyByteBuf writeInt(int v) { writeShort(v >> 16); return writeShort(v); }
    public int readInt() { return (readShort() & 0xFFFF) << 16 | readShort() & 0xFFFF; }
    public FriendlyByteBuf writeLong(long v) { writeInt((int) (v >> 32)); return writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    public FriendlyByteBuf writeBytes(byte[] b) { ensure(b.length); System.arraycopy(b, 0, data, writerIndex, b.length); writerIndex += b.length; return this; }
    public byte[] readBytes(int n) { need(n); byte[] b = Arrays.copyOfRange(data, readerIndex, readerIndex + n); readerIndex += n; return b; }

    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & -128) != 0) { writeByte(v & 127 | 128); v >>>= 7; }
        return writeByte(v);
    }

    public int readVarInt() {
        int v = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) != 0);
        return v;
    }

    public FriendlyByteBuf writeVarLong(long v) {
        while ((v & -128L) != 0L) { writeByte((int) (v & 127L) | 128); v >>>= 7; }
        return writeByte((int) v);
    }

    public long readVarLong() {
        long v = 0L;
        int shift = 0;
        byte b;
        do { b = readByte(); v |= (long) (b & 127) << shift; shift += 7; if (shift > 70) throw new RuntimeException("VarLong too big"); } while ((b & 128) != 0);
        return v;
    }

    public FriendlyByteBuf writeUtf(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_8); writeVarInt(b.length); return writeBytes(b); }
    public String readUtf() { return new String(readBytes(readVarInt()), StandardCharsets.UTF_8); }
    public String readUtf(int maxLength) { String s = readUtf(); if (s.length() > maxLength) throw new RuntimeException("String too long: " + s.length() + " > " + maxLength); return s; }
    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf()); }
    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }
    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
    public FriendlyByteBuf writeUUID(UUID id) { writeLong(id.getMostSignificantBits()); return writeLong(id.getLeastSignificantBits()); }
    public UUID readUUID() { return new UUID(readLong(), readLong()); }
    public <T extends Enum<T>> FriendlyByteBuf writeEnum(Enum<?> e) { return writeVarInt(e.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }

    /** Binary NBT: type id, then payload (null writes TAG_END). */
    public FriendlyByteBuf writeNbt(@Nullable Tag tag) {
        if (tag == null) tag = EndTag.INSTANCE;
        writeByte(tag.getId());
        writeTagPayload(tag);
        return this;
    }

    @Nullable public CompoundTag readNbt() { Tag t = readNbtTag(); return t instanceof CompoundTag c ? c : null; }

    private Tag readNbtTag() { return readTagPayload(readByte()); }

    private void writeTagPayload(Tag tag) {
        switch (tag.getId()) {
            case Tag.TAG_END -> {}
            case Tag.TAG_BYTE -> writeByte(((ByteTag) tag).getAsByte());
            case Tag.TAG_SHORT -> writeShort(((ShortTag) tag).getAsShort());
            case Tag.TAG_INT -> writeInt(((IntTag) tag).getAsInt());
            case Tag.TAG_LONG -> writeLong(((LongTag) tag).getAsLong());
            case Tag.TAG_FLOAT -> writeFloat(((FloatTag) tag).getAsFloat());
            case Tag.TAG_DOUBLE -> writeDouble(((DoubleTag) tag).getAsDouble());
            case Tag.TAG_STRING -> writeUtf(tag.getAsString());
            case Tag.TAG_BYTE_ARRAY -> { byte[] a = ((ByteArrayTag) tag).getAsByteArray(); writeVarInt(a.length); writeBytes(a); }
            case Tag.TAG_INT_ARRAY -> { int[] a = ((IntArrayTag) tag).getAsIntArray(); writeVarInt(a.length); for (int i : a) writeInt(i); }
            case Tag.TAG_LONG_ARRAY -> { long[] a = ((LongArrayTag) tag).getAsLongArray(); writeVarInt(a.length); for (long l : a) writeLong(l); }
            case Tag.TAG_LIST -> { ListTag l = (ListTag) tag; writeByte(l.getElementType()); writeVarInt(l.size()); for (Tag t : l) writeTagPayload(t); }
            case Tag.TAG_COMPOUND -> {
                CompoundTag c = (CompoundTag) tag;
                for (String k : c.getAllKeys()) { Tag t = c.get(k); writeByte(t.getId()); writeUtf(k); writeTagPayload(t); }
                writeByte(Tag.TAG_END);
            }
            default -> throw new IllegalArgumentException("Unknown tag " + tag);
        }
    }

    private Tag readTagPayload(byte type) {
        switch (type) {
            case Tag.TAG_END: return EndTag.INSTANCE;
            case Tag.TAG_BYTE: return ByteTag.valueOf(readByte());
            case Tag.TAG_SHORT: return ShortTag.valueOf(readShort());
            case Tag.TAG_INT: return IntTag.valueOf(readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.valueOf(readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(readUtf());
            case Tag.TAG_BYTE_ARRAY: return new ByteArrayTag(readBytes(readVarInt()));
            case Tag.TAG_INT_ARRAY: { int[] a = new int[readVarInt()]; for (int i = 0; i < a.length; i++) a[i] = readInt(); return new IntArrayTag(a); }
            case Tag.TAG_LONG_ARRAY: { long[] a = new long[readVarInt()]; for (int i = 0; i < a.length; i++) a[i] = readLong(); return new LongArrayTag(a); }
            case Tag.TAG_LIST: {
                byte et = readByte();
                int n = readVarInt();
                ListTag l = new ListTag();
                for (int i = 0; i < n; i++) l.add(readTagPayload(et));
                return l;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                byte t;
                while ((t = readByte()) != Tag.TAG_END) { String k = readUtf(); c.put(k, readTagPayload(t)); }
                return c;
            }
            default: throw new IllegalArgumentException("Unknown tag type " + type);
        }
    }
}
