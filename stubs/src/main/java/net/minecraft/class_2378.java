// Stand-in for Minecraft's Registry (class_2378): a two-way map between ids and objects, plus tags.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    /** For a defaulted registry (items, blocks): the id returned/used for unknown lookups; else null. */
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> entryOf = new IdentityHashMap<>();
    private final Map<class_6862<T>, List<T>> tags = new LinkedHashMap<>();

    /** Host constructor: a registry named by {@code key}; {@code defaultId} may be null. */
    public class_2378(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    /** Registers {@code value} under {@code id}; registering an id twice fails (register). */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    /** Registers {@code value} under a registry key (register). */
    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.add(key.method_29177(), value);
        return value;
    }

    /** Registers and returns the entry (registerReference). */
    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_5321<T> key, T value) {
        return registry.add(key.method_29177(), value);
    }

    @SuppressWarnings("unchecked")
    private class_6880.class_6883<T> add(class_2960 id, T value) {
        // Registries never freeze here, so late registration of a new id still succeeds; Minecraft
        // throws once its registries are frozen after startup.
        if (value == null) throw new NullPointerException("Registering null under " + id);
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key);
        if (entryOf.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key + ": " + id);
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(
                class_5321.method_29179((class_5321<? extends class_2378<T>>) key, id), value);
        byId.put(id, value);
        entryOf.put(value, entry);
        return entry;
    }

    /** This registry's own key (getKey). */
    public class_5321<? extends class_2378<T>> method_46765() { return key; }

    /** The id of a value; for a defaulted registry an unknown value gives the default id, else null (getId). */
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> e = entryOf.get(value);
        if (e != null) return e.method_40237().method_29177();
        return defaultId;
    }

    /** The value for an id; a defaulted registry gives its default value for unknown ids, else null (get). */
    public T method_63535(class_2960 id) {
        T v = id == null ? null : byId.get(id);
        if (v == null && defaultId != null) return byId.get(defaultId);
        return v;
    }

    /** Whether an id is registered (containsId). */
    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    /** The values, in registration order (stream). */
    public Stream<T> method_10220() { return new ArrayList<>(byId.values()).stream(); }

    /** The entry of a registered value (getEntry(T)). */
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> e = entryOf.get(value);
        return e != null ? e : class_6880.method_40223(value);
    }

    /** A codec that writes a value as its id and reads an id back; unknown ids fail (getCodec). */
    public Codec<T> method_39673() {
        return class_2960.field_25139.comapFlatMap(
                id -> {
                    T v = byId.get(id);
                    return v != null ? DataResult.success(v)
                            : DataResult.error(() -> "Unknown registry key in " + key.method_29177() + ": " + id);
                },
                v -> {
                    class_2960 id = method_10221(v);
                    if (id == null) throw new IllegalStateException("Unregistered value in " + key.method_29177() + ": " + v);
                    return id;
                });
    }

    /** The entries of the values in a tag, in tag order (iterateEntries). */
    public Iterable<class_6880<T>> method_40286(class_6862<T> tag) {
        List<class_6880<T>> out = new ArrayList<>();
        for (T v : tags.getOrDefault(tag, List.of())) out.add(method_47983(v));
        return out;
    }

    /** Host: sets the members of a tag (what the game's tag loader does from data/&lt;ns&gt;/tags). */
    public void bindTag(class_6862<T> tag, Collection<? extends T> values) {
        tags.put(tag, new ArrayList<>(values));
    }

    /** Host: whether a value is in a tag. */
    public boolean isInTag(T value, class_6862<T> tag) {
        List<T> members = tags.get(tag);
        if (members == null) return false;
        for (T m : members) if (m == value) return true;
        return false;
    }

    @Override
    public Iterator<T> iterator() { return new ArrayList<>(byId.values()).iterator(); }

    @Override
    public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
