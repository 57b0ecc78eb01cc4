// Stand-in for Minecraft's DustParticleEffect (class_2390): coloured redstone-dust particle with a scale.
package net.minecraft;

public class class_2390 implements class_2394 {
    private static final class_2960 ID = class_2960.method_60656("dust");

    private final int color;
    private final float scale;

    /** color is 0xRRGGBB; scale is clamped to 0.01..4 as the game does. */
    public class_2390(int color, float scale) {
        this.color = color & 0xFFFFFF;
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    @Override
    public class_2960 particleId() {
        return ID;
    }

    /** Host helper: the colour as 0xRRGGBB. */
    public int color() {
        return color;
    }

    /** Host helper: the particle scale. */
    public float scale() {
        return scale;
    }

    @Override
    public String toString() {
        return "dust[" + Integer.toHexString(color) + ", " + scale + "]";
    }
}
