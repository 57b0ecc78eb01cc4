package com.dalmetia.empirelabs.client.feed;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_638;

/** Places a viewer entity at a camera's eye. */
@Environment(EnvType.CLIENT)
public final class CameraOptics {
    /** Eye distance outward from the camera pivot. The raycast in {@link #place} pulls the
     *  eye back in front of any block it would otherwise end up inside. */
    public static final double EYE_OUT = 0.82;

    private CameraOptics() {}

    /** A mount's resting pitch, by the attach face's ordinal. */
    public static float defaultPitch(int mount) {
        // Mount 2 tilts 45 degrees, mount 0 is level, and every other mount tilts 22.5 degrees.
        return mount == 2 ? 45f : (mount == 0 ? 0f : 22.5f);
    }

    public static void place(class_1297 viewer, class_638 level, class_2338 pos, class_2350 facing, int mount, float panYaw, float pitch) {
        float yaw = facing.method_10144() + panYaw;
        double pivotY = mount == 1 ? 0.75 : 0.6875; // mount 1 pivots a little higher
        // The pivot sits 1/8 block back from the facing side.
        class_243 pivot = new class_243(pos.method_10263() + 0.5 - facing.method_10148() * 0.125,
            pos.method_10264() + pivotY,
            pos.method_10260() + 0.5 - facing.method_10165() * 0.125);
        class_243 dir = class_243.method_1030(pitch, yaw);
        class_243 eyePos = pivot.method_1019(dir.method_1021(EYE_OUT));

        // Keep the eye out of blocks: if the ray from just past the pivot hits anything
        // other than the camera's own block, pull the eye back in front of the hit.
        class_3965 hit = level.method_17742(new class_3959(pivot.method_1019(dir.method_1021(0.45)), eyePos,
            class_3959.class_3960.field_23142, class_3959.class_242.field_1348, viewer));
        if (hit.method_17783() == class_239.class_240.field_1332 && !hit.method_17777().equals(pos))
            eyePos = hit.method_17784().method_1020(dir.method_1021(0.08));

        viewer.method_5814(eyePos.field_1352, eyePos.field_1351, eyePos.field_1350);
        viewer.method_36456(yaw);
        viewer.method_36457(pitch);
        viewer.method_5847(yaw);
        // Syncs the previous position and rotation with the current ones, so the frame renders
        // without interpolation.
        viewer.method_22862();
    }
}
