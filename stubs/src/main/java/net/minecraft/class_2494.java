// Stand-in for Minecraft's NbtFloat (class_2494): a float NBT tag.
package net.minecraft;

public final class class_2494 implements class_2520 {
    private final float value;

    private class_2494(float value) { this.value = value; }

    public static class_2494 of(float value) { return new class_2494(value); }

    public Number number() { return value; }

    @Override public boolean equals(Object o) { return o instanceof class_2494 other && Float.compare(value, other.value) == 0; }
    @Override public int hashCode() { return Float.hashCode(value); }
    /**
     * Prints the bare number; Minecraft prints SNBT with an f suffix (1.5f).
     */
    @Override public String toString() { return String.valueOf(value); }
}
