// Stand-in for Minecraft's Util (class_156): small general helpers.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class class_156 {
    private class_156() {}

    /** getMeasuringTimeMs: a monotonic clock in milliseconds. */
    public static long method_658() { return System.nanoTime() / 1_000_000L; }

    /** getMeasuringTimeNano */
    public static long method_648() { return System.nanoTime(); }

    /** make(object, initializer): runs the initializer on the object and returns it. */
    public static <T> T method_654(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }

    /** make(factory) */
    public static <T> T method_656(Supplier<T> factory) { return factory.get(); }
}
