// Stand-in for Minecraft's Property (class_2769): a named block-state property with a fixed list of values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String method_11899() { return name; }
    public Class<T> method_11902() { return type; }

    /** All values in their fixed order. */
    public abstract List<T> method_11898();

    /** The text form of a value (as written in block state files and commands). */
    public abstract String method_11901(T value);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof class_2769<?> p && p.getClass() == getClass() && p.name.equals(name)
                && p.type == type && p.method_11898().equals(method_11898());
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + method_11898().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", values=" + method_11898() + "}";
    }
}
