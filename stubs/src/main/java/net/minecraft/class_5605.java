// Stand-in for Minecraft's Dilation (class_5605): how far a cuboid is grown on each side.
package net.minecraft;

public class class_5605 {
    public static final class_5605 NONE = new class_5605(0.0F);

    private final float radius;

    public class_5605(float radius) {
        this.radius = radius;
    }

    public float radius() {
        return radius;
    }
}
