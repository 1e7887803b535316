// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.block.state.StateHolder): one immutable combination of property values, linked to its neighbours.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    private Map<Property<?>, Map<Comparable<?>, S>> neighbours;

    /** values: the property map in property-name order; looked up by property identity, as the game does. */
    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    private Comparable<?> lookup(Property<?> p) {
        for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) if (e.getKey() == p) return e.getValue();
        return null;
    }

    public <T extends Comparable<T>> S cycle(Property<T> property) { return setValue(property, findNextInCollection(property.getPossibleValues(), getValue(property))); }

    protected static <T> T findNextInCollection(Collection<T> values, T current) {
        Iterator<T> it = values.iterator();
        while (it.hasNext()) {
            if (it.next().equals(current)) return it.hasNext() ? it.next() : values.iterator().next();
        }
        // After the loop the iterator is always used up, so a value not in the collection gives
        // the first value in this stub; Minecraft instead calls next on the spent iterator and
        // throws NoSuchElementException.
        return it.hasNext() ? it.next() : values.iterator().next();
    }

    public <T extends Comparable<T>> boolean hasProperty(Property<T> property) { return lookup(property) != null; }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> c = lookup(property);
        if (c == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(c);
    }

    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        Comparable<?> c = lookup(property);
        if (c == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        return setValueInternal(property, value, c);
    }

    @SuppressWarnings("unchecked")
    private S self() { return (S) this; }

    private <T extends Comparable<T>, V extends T> S setValueInternal(Property<T> property, V value, Comparable<?> current) {
        if (current.equals(value)) return self();
        S s = null;
        for (Map.Entry<Property<?>, Map<Comparable<?>, S>> e : neighbours.entrySet()) if (e.getKey() == property) s = e.getValue().get(value);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        return s;
    }

    /** Links every single-property change to the matching state of the full table (called once by StateDefinition). */
    public void populateNeighbours(Map<Map<Property<?>, Comparable<?>>, S> all) {
        if (neighbours != null) throw new IllegalStateException();
        Map<Property<?>, Map<Comparable<?>, S>> table = new IdentityHashMap<>();
        for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
            Property<?> p = e.getKey();
            Map<Comparable<?>, S> row = new HashMap<>();
            for (Comparable<?> v : p.getPossibleValues()) {
                if (v.equals(e.getValue())) continue;
                Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(values);
                key.put(p, v);
                row.put(v, all.get(key));
            }
            table.put(p, row);
        }
        this.neighbours = table;
    }

    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String valueName(Property p, Comparable v) { return p.getName(v); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!values.isEmpty()) {
            sb.append('[').append(values.entrySet().stream().map(e -> e.getKey().getName() + "=" + valueName(e.getKey(), e.getValue())).collect(Collectors.joining(","))).append(']');
        }
        return sb.toString();
    }
}
