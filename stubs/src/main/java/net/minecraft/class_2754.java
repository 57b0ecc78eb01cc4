// Stand-in for Minecraft's EnumProperty (class_2754): values of an enum, named by their asString().
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public final class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;

    private class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        if (values.isEmpty()) throw new IllegalArgumentException("No values for " + name);
        // Minecraft's EnumProperty refuses values whose asString names collide, but this stub
        // keeps them without checking.
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, Arrays.asList(type.getEnumConstants()));
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11847(String name, Class<T> type, Predicate<T> filter) {
        List<T> kept = new ArrayList<>();
        for (T v : type.getEnumConstants()) if (filter.test(v)) kept.add(v);
        return new class_2754<>(name, type, kept);
    }

    @Override
    public List<T> method_11898() { return values; }

    @Override
    public String method_11901(T value) { return value.method_15434(); }
}
