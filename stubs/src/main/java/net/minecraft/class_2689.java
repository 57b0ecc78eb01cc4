// Stand-in for Minecraft's StateManager (class_2689) and its Builder (class_2690): builds every combination of property values.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final List<S> states;

    /** Host-only: how a state object is made for an owner and its property values. */
    public interface StateFactory<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    private class_2689(O owner, Map<String, class_2769<?>> properties, StateFactory<O, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableMap(properties);
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> p : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> partial : combos) {
                for (Comparable<?> v : p.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(partial);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> byValues = new HashMap<>();
        List<S> made = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> m : combos) {
            S s = factory.create(owner, m);
            made.add(s);
            byValues.put(m, s);
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> shared = Collections.unmodifiableMap(byValues);
        for (S s : made) s.linkSiblings(shared);
        this.states = Collections.unmodifiableList(made);
    }

    public S method_11664() { return states.get(0); }
    public class_2769<?> method_11663(String name) { return properties.get(name); }

    @Override
    public String toString() {
        return "StateDefinition{block=" + owner + ", properties=" + properties.keySet() + "}";
    }

    /** Stand-in for StateManager.Builder (class_2690): collects the properties of an owner. */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new TreeMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... props) {
            for (class_2769<?> p : props) {
                class_2769<?> old = properties.get(p.method_11899());
                // Unlike Minecraft's builder, this one throws only when a different property
                // shares a name. Adding the same property again is accepted. Names are not checked
                // against the allowed pattern, and properties with fewer than two values are not
                // refused; the game rejects any duplicate name and both of those cases.
                if (old != null && !old.equals(p)) {
                    throw new IllegalArgumentException("Two different properties named " + p.method_11899() + " on " + owner);
                }
                properties.put(p.method_11899(), p);
            }
            return this;
        }

        /** Host-only: makes the state manager with every value combination. */
        public class_2689<O, S> build(StateFactory<O, S> factory) {
            return new class_2689<>(owner, new LinkedHashMap<>(properties), factory);
        }
    }
}
