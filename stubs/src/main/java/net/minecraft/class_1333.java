// Stand-in for Minecraft's LookControl (class_1333): turns a mob's head and body toward what it looks at.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1333 {
    private final class_1308 mob;
    @Nullable private class_243 lookAt;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /** lookAt(entity, maxYawChange, maxPitchChange): looks at the entity's eyes. */
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        // Both turn limits are ignored here, so the mob snaps round; Minecraft turns at most that
        // many degrees per tick.
        this.lookAt = entity.method_33571();
    }

    /** lookAt(x, y, z) */
    public void method_20248(double x, double y, double z) {
        this.lookAt = new class_243(x, y, z);
    }

    /** tick: turns the mob toward the point and then forgets it. */
    public void method_6231() {
        if (lookAt == null) {
            return;
        }
        class_243 eyes = mob.method_33571();
        double dx = lookAt.field_1352 - eyes.field_1352;
        double dy = lookAt.field_1351 - eyes.field_1351;
        double dz = lookAt.field_1350 - eyes.field_1350;
        double flat = Math.sqrt(dx * dx + dz * dz);
        if (flat > 1.0E-5 || Math.abs(dy) > 1.0E-5) {
            float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
            float pitch = (float) -Math.toDegrees(Math.atan2(dy, flat));
            mob.method_5847(yaw);
            mob.method_36457(pitch);
        }
        lookAt = null;
    }
}
