// Stand-in for Minecraft's StatePredicate (class_4559): required property values of a block state.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Keeps only exact property values as strings, unlike Minecraft's StatePredicate, which also has
 * range conditions and a codec.
 */
public final class class_4559 {
    private final Map<String, String> values;

    private class_4559(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** Whether every named property of {@code state} has the required value. */
    public boolean test(class_2680 state) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            boolean matched = false;
            for (class_2769<?> property : state.method_28501()) {
                if (property.method_11899().equals(e.getKey())) {
                    matched = e.getValue().equals(valueName(state, property));
                }
            }
            if (!matched) return false;
        }
        return true;
    }

    private static <T extends Comparable<T>> String valueName(class_2680 state, class_2769<T> property) {
        return property.method_11901(state.method_11654(property));
    }

    /** Host helper: property name to required value. */
    public Map<String, String> values() {
        return values;
    }

    /** StatePredicate.Builder. */
    public static final class class_4560 {
        private final Map<String, String> values = new LinkedHashMap<>();

        private class_4560() {
        }

        public static class_4560 method_22523() {
            return new class_4560();
        }

        public class_4560 method_22524(class_2769<Integer> property, int value) {
            values.put(property.method_11899(), property.method_11901(value));
            return this;
        }

        public class_4560 exactMatch(class_2769<?> property, String value) {
            values.put(property.method_11899(), value);
            return this;
        }

        public Optional<class_4559> build() {
            return values.isEmpty() ? Optional.empty() : Optional.of(new class_4559(values));
        }
    }
}
