// Stand-in for Minecraft's WireOrientation (class_9904): which way a redstone update travels (up and front sides).
package net.minecraft;

public final class class_9904 {
    private final class_2350 up;
    private final class_2350 front;

    private class_9904(class_2350 up, class_2350 front) {
        this.up = up;
        this.front = front;
    }

    /** Host-only: an orientation with the given up and front sides. */
    public static class_9904 of(class_2350 up, class_2350 front) {
        return new class_9904(up, front);
    }

    /** Host-only accessors. */
    public class_2350 up() { return up; }
    public class_2350 front() { return front; }

    @Override
    public String toString() { return "WireOrientation[up=" + up + ", front=" + front + "]"; }
}
