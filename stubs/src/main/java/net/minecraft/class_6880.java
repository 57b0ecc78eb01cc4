// Stand-in for Minecraft's RegistryEntry (class_6880): a handle on a registered (or loose) value.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    /** The value (value()). */
    T comp_349();

    /** Whether the value is in the tag (isIn). */
    boolean method_40220(class_6862<T> tag);

    /** The value's registry key, if it is registered (getKey). */
    Optional<class_5321<T>> method_40230();

    /** Whether this entry is registered under the id (matchesId). */
    default boolean method_40226(class_2960 id) {
        return method_40230().map(k -> k.method_29177().equals(id)).orElse(false);
    }

    /** A loose entry for a value that belongs to no registry (of). */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6881<>(value);
    }

    /** An entry not tied to a registry (Direct). */
    record class_6881<T>(T comp_349) implements class_6880<T> {
        @Override public boolean method_40220(class_6862<T> tag) { return false; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
    }

    /** A registered entry: knows its registry, key and value (Reference). */
    final class class_6883<T> implements class_6880<T> {
        private final class_2378<T> registry;
        private final class_5321<T> key;
        private final T value;

        class_6883(class_2378<T> registry, class_5321<T> key, T value) {
            this.registry = registry;
            this.key = key;
            this.value = value;
        }

        @Override public T comp_349() { return value; }
        @Override public boolean method_40220(class_6862<T> tag) { return registry.isInTag(value, tag); }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }

        /** The key (registryKey()). */
        public class_5321<T> method_40237() { return key; }

        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
