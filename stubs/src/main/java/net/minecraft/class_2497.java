// Stand-in for Minecraft's NbtInt (class_2497): a int NBT tag.
package net.minecraft;

public final class class_2497 implements class_2520 {
    private final int value;

    private class_2497(int value) { this.value = value; }

    /**
     * Makes a new tag each call; Minecraft's of reuses cached tags for small values.
     */
    public static class_2497 of(int value) { return new class_2497(value); }

    public Number number() { return value; }

    @Override public boolean equals(Object o) { return o instanceof class_2497 other && Integer.compare(value, other.value) == 0; }
    @Override public int hashCode() { return Integer.hashCode(value); }
    @Override public String toString() { return String.valueOf(value); }
}
