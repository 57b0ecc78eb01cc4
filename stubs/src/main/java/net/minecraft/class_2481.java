// Stand-in for Minecraft's NbtByte (class_2481): a byte NBT tag.
package net.minecraft;

public final class class_2481 implements class_2520 {
    private final byte value;

    private class_2481(byte value) { this.value = value; }

    public static class_2481 of(byte value) { return new class_2481(value); }

    public Number number() { return value; }

    @Override public boolean equals(Object o) { return o instanceof class_2481 other && Byte.compare(value, other.value) == 0; }
    @Override public int hashCode() { return Byte.hashCode(value); }
    /**
     * Prints the bare number; Minecraft prints SNBT with a b suffix (1b).
     */
    @Override public String toString() { return String.valueOf(value); }
}
