// Stand-in for Minecraft 1.21.1 (net.minecraft.nbt.NbtOps): DynamicOps over NBT tags (codecs write components/data to NBT).
package net.minecraft.nbt;
import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.*;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {}

    @Override public Tag empty() { return EndTag.INSTANCE; }
    /**
     * Keeps the number's own type, so an Integer becomes an IntTag; the game's NbtOps turns every
     * number into a DoubleTag.
     */
    @Override public Tag createNumeric(Number n) {
        if (n instanceof Byte b) return ByteTag.valueOf(b);
        if (n instanceof Short s) return ShortTag.valueOf(s);
        if (n instanceof Integer i) return IntTag.valueOf(i);
        if (n instanceof Long l) return LongTag.valueOf(l);
        if (n instanceof Float f) return FloatTag.valueOf(f);
        return DoubleTag.valueOf(n.doubleValue());
    }
    @Override public Tag createString(String v) { return StringTag.valueOf(v); }
    @Override public Tag createList(Stream<Tag> values) {
        ListTag list = new ListTag();
        values.forEach(t -> {
            if (!list.addTag(list.size(), t)) {
                CompoundTag wrap = new CompoundTag();
                wrap.put("", t);
                list.addTag(list.size(), wrap);
            }
        });
        return list;
    }
    @Override public Tag createMap(Map<Tag, Tag> map) {
        CompoundTag c = new CompoundTag();
        map.forEach((k, v) -> { if (v != EndTag.INSTANCE) c.put(k.getAsString(), v); });
        return c;
    }

    @Override public DataResult<Number> getNumberValue(Tag in) { return in instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + in); }
    @Override public DataResult<String> getStringValue(Tag in) { return in instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + in); }
    @Override public DataResult<Stream<Tag>> getStream(Tag in) {
        if (in instanceof ListTag l) return DataResult.success(l.stream());
        if (in instanceof IntArrayTag a) return DataResult.success(Arrays.stream(a.getAsIntArray()).mapToObj(IntTag::valueOf));
        if (in instanceof LongArrayTag a) return DataResult.success(Arrays.stream(a.getAsLongArray()).mapToObj(LongTag::valueOf));
        if (in instanceof ByteArrayTag a) return DataResult.success(IntStream.range(0, a.size()).mapToObj(i -> ByteTag.valueOf(a.getAsByteArray()[i])));
        return DataResult.error(() -> "Not a list: " + in);
    }

    @Override public <U> U convertTo(DynamicOps<U> out, Tag in) {
        if (out == this) { @SuppressWarnings("unchecked") U u = (U) in; return u; }
        if (in instanceof EndTag) return out.empty();
        if (in instanceof ByteTag b) return out.createByte(b.getAsByte());
        if (in instanceof ShortTag s) return out.createShort(s.getAsShort());
        if (in instanceof IntTag i) return out.createInt(i.getAsInt());
        if (in instanceof LongTag l) return out.createLong(l.getAsLong());
        if (in instanceof FloatTag f) return out.createFloat(f.getAsFloat());
        if (in instanceof DoubleTag d) return out.createDouble(d.getAsDouble());
        if (in instanceof StringTag s) return out.createString(s.getAsString());
        if (in instanceof CompoundTag c) {
            Map<U, U> m = new LinkedHashMap<>();
            for (String k : c.getAllKeys()) m.put(out.createString(k), convertTo(out, c.get(k)));
            return out.createMap(m);
        }
        return out.createList(getStream(in).getOrThrow().map(t -> convertTo(out, t)));
    }

    @Override public String toString() { return "NBT"; }
}
