// Stand-in for Minecraft's MathHelper (class_3532): small math helpers.
package net.minecraft;

/**
 * sin and cos here call Math directly; Minecraft's MathHelper reads them from a lookup table, so
 * results differ slightly.
 */
public final class class_3532 {
    private class_3532() {}

    /** sin */
    public static float method_15374(float radians) { return (float) Math.sin(radians); }
    /** cos */
    public static float method_15362(float radians) { return (float) Math.cos(radians); }
    /** abs(float) */
    public static float method_15379(float v) { return Math.abs(v); }
    /** clamp(int, int, int) */
    public static int method_15340(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
}
