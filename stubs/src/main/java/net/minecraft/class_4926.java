// Stand-in for Minecraft's BlockStateVariantMap (class_4926): a value for each combination of some properties' values.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_4926<V> {
    /** "name=value,name=value" to value. */
    protected final Map<String, V> entries = new LinkedHashMap<>();

    /** A map over one property whose values are model operators (rotations). */
    public static <T extends Comparable<T>> class_4927<class_10804, T> method_67869(class_2769<T> property) {
        return new class_4927<>(property);
    }

    /** A map over one property whose values are models. */
    public static <T extends Comparable<T>> class_4927<class_807, T> method_67864(class_2769<T> property) {
        return new class_4927<>(property);
    }

    /** Host helper: the entries by their state key. */
    public Map<String, V> entries() {
        return Collections.unmodifiableMap(entries);
    }

    /** BlockStateVariantMap over a single property. */
    public static final class class_4927<V, T extends Comparable<T>> extends class_4926<V> {
        private final class_2769<T> property;

        class_4927(class_2769<T> property) {
            this.property = property;
        }

        public class_4927<V, T> method_25794(T value, V v) {
            String key = property.method_11899() + "=" + property.method_11901(value);
            if (entries.containsKey(key)) throw new IllegalStateException("Value " + key + " is already defined");
            entries.put(key, v);
            return this;
        }
    }
}
