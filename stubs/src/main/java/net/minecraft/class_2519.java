// Stand-in for Minecraft's NbtString (class_2519): a string NBT tag.
package net.minecraft;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) { this.value = value; }

    public static class_2519 method_23256(String value) { return new class_2519(value); }

    public String value() { return value; }

    @Override public boolean equals(Object o) { return o instanceof class_2519 other && value.equals(other.value); }
    @Override public int hashCode() { return value.hashCode(); }
    /**
     * Escapes only double quotes; Minecraft's string tag also escapes backslashes.
     */
    @Override public String toString() { return "\"" + value.replace("\"", "\\\"") + "\""; }
}
