// Stand-in for Minecraft's ModelTransform (class_5603): a part's pivot and rotation (radians).
package net.minecraft;

public final class class_5603 {
    /** No offset, no rotation. */
    public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0);

    public final float pivotY;
    public final float pitch;
    public final float yaw;
    public final float roll;

    /**
     * Pivot X and Z are dropped, unlike the game.
     */
    private class_5603(float pivotY, float pitch, float yaw, float roll) {
        this.pivotY = pivotY;
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }

    /** A pivot without rotation. */
    public static class_5603 method_32090(float pivotX, float pivotY, float pivotZ) {
        return new class_5603(pivotY, 0, 0, 0);
    }

    /** A pivot with rotation. */
    public static class_5603 method_32091(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        return new class_5603(pivotY, pitch, yaw, roll);
    }
}
