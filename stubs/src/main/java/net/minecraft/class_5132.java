// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): the base attribute values of an entity type.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static class_5133 method_26861() { return new class_5133(); }

    /** Host: every attribute with its base value. */
    public Map<class_1320, Double> values() { return values; }

    /** DefaultAttributeContainer.Builder */
    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        /** add with the attribute's default value */
        public class_5133 method_26867(class_1320 attribute) {
            values.put(attribute, attribute.method_6169());
            return this;
        }

        /** add */
        public class_5133 method_26868(class_1320 attribute, double base) {
            values.put(attribute, attribute.method_6165(base));
            return this;
        }

        /** build */
        public class_5132 method_26866() { return new class_5132(values); }
    }
}
