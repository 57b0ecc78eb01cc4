// Stand-in for Minecraft's DefaultAttributeRegistry (class_5135): default attributes per living entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put(class_1299.field_6097, class_1657.method_7322().method_26866());
        DEFAULTS.put(class_1299.field_6077, class_1308.method_26828().method_26868(class_5134.field_23719, 0.5).method_26866());
        DEFAULTS.put(class_1299.field_6051, class_1308.method_26828().method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23721, 3.0).method_26866());
        DEFAULTS.put(class_1299.field_17713, class_1308.method_26828().method_26868(class_5134.field_23719, 0.5).method_26866());
    }

    private class_5135() {
    }

    /** Host: what FabricDefaultAttributeRegistry.register does. */
    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        DEFAULTS.put(type, container);
    }

    /** get: throws for a type without registered attributes, as spawning such a mob fails in the game. */
    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        class_5132 c = DEFAULTS.get(type);
        if (c == null) {
            throw new IllegalStateException("No default attributes registered for " + type);
        }
        return c;
    }

    public static boolean method_26875(class_1299<?> type) { return DEFAULTS.containsKey(type); }
}
