// Stand-in for Minecraft's State (class_2688): an owner plus one value per property; with(...) finds the sibling state.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> entries;
    /** All states of the same owner, keyed by their property values (filled in by the state manager). */
    private Map<Map<class_2769<?>, Comparable<?>>, S> siblings = Collections.emptyMap();

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    /** Host-only: called once by the state manager after all states of an owner exist. */
    void linkSiblings(Map<Map<class_2769<?>, Comparable<?>>, S> all) {
        this.siblings = all;
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        }
        return property.method_11902().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Comparable<?> current = entries.get(property);
        if (current == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739
                    + ", it is not an allowed value");
        }
        if (current.equals(value)) return self();
        Map<class_2769<?>, Comparable<?>> wanted = new LinkedHashMap<>(entries);
        wanted.put(property, value);
        S other = siblings.get(wanted);
        if (other == null) throw new IllegalStateException("No state of " + field_24739 + " with " + wanted);
        return other;
    }

    public Collection<class_2769<?>> method_28501() {
        return entries.keySet();
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    @Override
    public String toString() {
        String base = String.valueOf(field_24739);
        if (entries.isEmpty()) return base;
        return base + entries.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + nameOf(e.getKey(), e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String nameOf(class_2769 property, Comparable value) {
        return property.method_11901(value);
    }
}
