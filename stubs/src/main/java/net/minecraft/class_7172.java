// Stand-in for Minecraft's SimpleOption (class_7172): one option value with a validity check.
package net.minecraft;

import java.util.function.Predicate;

public final class class_7172<T> {
    private final Predicate<T> valid;
    private T value;

    public class_7172(String key, T defaultValue, Predicate<T> valid) {
        this.valid = valid;
        this.value = defaultValue;
    }

    /** An integer option limited to [min, max]. */
    public static class_7172<Integer> ofIntRange(String key, int defaultValue, int min, int max) {
        return new class_7172<>(key, defaultValue, v -> v != null && v >= min && v <= max);
    }

    public T method_41753() {
        return value;
    }

    /** Sets the value; a value outside the option's range is refused and the old value kept. */
    public void method_41748(T newValue) {
        // An invalid value keeps the old one here; Minecraft logs an error and uses the default.
        if (valid.test(newValue)) {
            this.value = newValue;
        }
    }
}
