// Stand-in for Minecraft's NbtLong (class_2503): a long NBT tag.
package net.minecraft;

public final class class_2503 implements class_2520 {
    private final long value;

    private class_2503(long value) { this.value = value; }

    public static class_2503 of(long value) { return new class_2503(value); }

    public Number number() { return value; }

    @Override public boolean equals(Object o) { return o instanceof class_2503 other && Long.compare(value, other.value) == 0; }
    @Override public int hashCode() { return Long.hashCode(value); }
    /**
     * Bare number; Minecraft's long tag appends an L suffix.
     */
    @Override public String toString() { return String.valueOf(value); }
}
