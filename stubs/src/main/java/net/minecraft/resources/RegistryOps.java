// Stand-in for Minecraft 1.21.1 (net.minecraft.resources.RegistryOps): DynamicOps that also carries the registry lookups.
package net.minecraft.resources;
import com.mojang.serialization.*;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;

public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    /**
     * Kept but never read here; Minecraft's RegistryOps looks up registry owners and entries
     * through its lookup with owner and getter methods.
     */
    private final HolderLookup.Provider lookupProvider;

    private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) { this.delegate = delegate; this.lookupProvider = lookupProvider; }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) {
        return delegate instanceof RegistryOps<T> r ? new RegistryOps<>(r.delegate, lookupProvider) : new RegistryOps<>(delegate, lookupProvider);
    }

    @Override public T empty() { return delegate.empty(); }
    @Override public T createNumeric(Number v) { return delegate.createNumeric(v); }
    @Override public T createByte(byte v) { return delegate.createByte(v); }
    @Override public T createShort(short v) { return delegate.createShort(v); }
    @Override public T createInt(int v) { return delegate.createInt(v); }
    @Override public T createLong(long v) { return delegate.createLong(v); }
    @Override public T createFloat(float v) { return delegate.createFloat(v); }
    @Override public T createDouble(double v) { return delegate.createDouble(v); }
    @Override public T createString(String v) { return delegate.createString(v); }
    @Override public T createList(Stream<T> values) { return delegate.createList(values); }
    @Override public T createMap(Map<T, T> map) { return delegate.createMap(map); }
    @Override public DataResult<Number> getNumberValue(T in) { return delegate.getNumberValue(in); }
    @Override public DataResult<String> getStringValue(T in) { return delegate.getStringValue(in); }
    @Override public DataResult<Stream<T>> getStream(T in) { return delegate.getStream(in); }
    @Override public <U> U convertTo(DynamicOps<U> out, T in) { return delegate.convertTo(out, in); }
    @Override public String toString() { return "RegistryOps[" + delegate + "]"; }
}
