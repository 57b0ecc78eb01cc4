// Stand-in for Minecraft's TrackedDataHandler (class_2941): the kind of value a TrackedData holds.
package net.minecraft;

import java.util.function.UnaryOperator;

public interface class_2941<T> {
    /** Copies a value so the tracker does not share mutable values. */
    T method_12714(T value);

    static <T> class_2941<T> of(UnaryOperator<T> copier) {
        return copier::apply;
    }

    default <V> class_2940<T> method_12717(int id) {
        return new class_2940<>(id, this);
    }
}
