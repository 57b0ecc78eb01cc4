// Stand-in for Minecraft's DataTracker (class_2945): the synced values of an entity, keyed by TrackedData.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_2945.class_2946<?>[] entries;

    private class_2945(class_2945.class_2946<?>[] entries) {
        this.entries = entries;
    }

    /** registerData: makes a new key for an entity class. */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        // The entity class is ignored here, and ids come from one counter shared by every class
        // with no upper limit. Minecraft numbers keys along each entity class hierarchy and throws
        // once an id passes 254.
        return handler.method_12717(NEXT_ID.getAndIncrement());
    }

    @SuppressWarnings("unchecked")
    private <T> class_2946<T> entry(class_2940<T> key) {
        int id = key.method_12713();
        if (id >= entries.length || entries[id] == null) {
            throw new IllegalArgumentException("Unknown tracked data " + key);
        }
        return (class_2946<T>) entries[id];
    }

    /** get */
    public <T> T method_12789(class_2940<T> key) {
        return entry(key).value;
    }

    /** set */
    public <T> void method_12778(class_2940<T> key, T value) {
        class_2946<T> e = entry(key);
        // A changed value is only stored here. Minecraft also marks the entry dirty for syncing
        // and tells the entity that the value was set.
        if (!java.util.Objects.equals(e.value, value)) {
            e.value = key.method_12712().method_12714(value);
        }
    }

    /** One stored value. */
    public static class class_2946<T> {
        T value;

        class_2946(T value) {
            this.value = value;
        }
    }

    /** DataTracker.Builder: collects the default values an entity declares. */
    public static class class_9222 {
        private final Map<Integer, class_2946<?>> entries = new HashMap<>();

        /** add */
        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            if (entries.containsKey(key.method_12713())) {
                throw new IllegalArgumentException("Duplicate id value for " + key.method_12713());
            }
            entries.put(key.method_12713(), new class_2946<>(value));
            return this;
        }

        /** build */
        public class_2945 method_56914() {
            int max = entries.keySet().stream().mapToInt(Integer::intValue).max().orElse(-1);
            class_2946<?>[] arr = new class_2946<?>[max + 1];
            entries.forEach((k, v) -> arr[k] = v);
            return new class_2945(arr);
        }
    }
}
