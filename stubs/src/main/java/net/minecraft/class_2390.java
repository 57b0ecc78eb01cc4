// Stand-in for Minecraft's DustParticleEffect (class_2390): coloured redstone-dust particle with a scale.
package net.minecraft;

public class class_2390 implements class_2394 {
    private final int color;
    private final float scale;

    /** color is 0xRRGGBB; scale is clamped to 0.01..4 as the game does. */
    public class_2390(int color, float scale) {
        this.color = color & 0xFFFFFF;
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    @Override
    public String toString() {
        return "dust[" + Integer.toHexString(color) + ", " + scale + "]";
    }
}
