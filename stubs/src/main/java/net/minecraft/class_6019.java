// Stand-in for Minecraft's UniformIntProvider (class_6019): every int in [min, max] equally likely.
package net.minecraft;

public final class class_6019 extends class_6017 {
    private final int min;
    private final int max;

    private class_6019(int min, int max) {
        if (max < min) throw new IllegalArgumentException("max " + max + " < min " + min);
        this.min = min;
        this.max = max;
    }

    /** create(min, max) */
    public static class_6019 method_35017(int min, int max) { return new class_6019(min, max); }

    @Override public String toString() { return "[" + min + "-" + max + "]"; }
}
