// Stand-in for Minecraft's RegistryEntry (class_6880): a handle on a registered (or loose) value.
package net.minecraft;

public interface class_6880<T> {
    /** The value (value()). */
    T comp_349();

    /** A loose entry for a value that belongs to no registry (of). */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6881<>(value);
    }

    /** An entry not tied to a registry (Direct). */
    record class_6881<T>(T comp_349) implements class_6880<T> {
    }

    /** A registered entry: knows its key and value (Reference). */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override public T comp_349() { return value; }

        /** The key (registryKey()). */
        public class_5321<T> method_40237() { return key; }

        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
