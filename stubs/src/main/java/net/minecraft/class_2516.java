// Stand-in for Minecraft's NbtShort (class_2516): a short NBT tag.
package net.minecraft;

public final class class_2516 implements class_2520 {
    private final short value;

    private class_2516(short value) { this.value = value; }

    public static class_2516 of(short value) { return new class_2516(value); }

    public Number number() { return value; }

    @Override public boolean equals(Object o) { return o instanceof class_2516 other && Short.compare(value, other.value) == 0; }
    @Override public int hashCode() { return Short.hashCode(value); }
    /**
     * Bare number; Minecraft's short tag appends an s suffix.
     */
    @Override public String toString() { return String.valueOf(value); }
}
