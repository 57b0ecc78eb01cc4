// Stand-in for Minecraft's MathHelper (class_3532): small math helpers.
package net.minecraft;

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
    /** clamp(float, float, float) */
    public static float method_15363(float value, float min, float max) { return Math.min(Math.max(value, min), max); }
    /** clamp(double, double, double) */
    public static double method_15350(double value, double min, double max) { return Math.min(Math.max(value, min), max); }
    /** floor(double) */
    public static int method_15357(double v) { return (int) Math.floor(v); }
    /** sqrt(float) */
    public static float method_15355(float v) { return (float) Math.sqrt(v); }
    /** lerp(float delta, float start, float end) */
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    /** lerp(double delta, double start, double end) */
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
}
