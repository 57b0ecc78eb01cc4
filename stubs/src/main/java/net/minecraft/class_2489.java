// Stand-in for Minecraft's NbtDouble (class_2489): a double NBT tag.
package net.minecraft;

public final class class_2489 implements class_2520 {
    private final double value;

    private class_2489(double value) { this.value = value; }

    public static class_2489 of(double value) { return new class_2489(value); }

    public Number number() { return value; }

    @Override public boolean equals(Object o) { return o instanceof class_2489 other && Double.compare(value, other.value) == 0; }
    @Override public int hashCode() { return Double.hashCode(value); }
    /**
     * Prints the bare number; Minecraft prints SNBT with a d suffix (1.5d).
     */
    @Override public String toString() { return String.valueOf(value); }
}
