// Stand-in for Minecraft's Dilation (class_5605): how far a cuboid is grown on each side (the stand-in keeps no cuboids).
package net.minecraft;

public class class_5605 {
    public static final class_5605 NONE = new class_5605(0.0F);

    public class_5605(float radius) {
    }
}
