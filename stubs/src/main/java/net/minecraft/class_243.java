// Stand-in for Minecraft's Vec3d (class_243): an immutable double vector; only the members this mod calls.
package net.minecraft;

public class class_243 implements class_2374 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public static class_243 method_24953(class_2382 v) {
        return new class_243(v.method_10263() + 0.5, v.method_10264() + 0.5, v.method_10260() + 0.5);
    }

    public static class_243 method_24955(class_2382 v) {
        return new class_243(v.method_10263() + 0.5, v.method_10264(), v.method_10260() + 0.5);
    }

    /** Unit look vector for a pitch and yaw in degrees (yaw 0 looks south, +z). */
    public static class_243 method_1030(float pitch, float yaw) {
        // Uses exact double trigonometry; Minecraft computes this in float through its sine lookup
        // table, so its vectors differ slightly from these.
        double p = Math.toRadians(pitch), yw = Math.toRadians(yaw);
        double cosP = Math.cos(p);
        return new class_243(-Math.sin(yw) * cosP, -Math.sin(p), Math.cos(yw) * cosP);
    }

    @Override public double method_10216() { return field_1352; }
    @Override public double method_10214() { return field_1351; }
    @Override public double method_10215() { return field_1350; }

    public class_243 method_1019(class_243 o) { return method_1031(o.field_1352, o.field_1351, o.field_1350); }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public class_243 method_1020(class_243 o) { return method_1023(o.field_1352, o.field_1351, o.field_1350); }
    public class_243 method_1023(double x, double y, double z) { return method_1031(-x, -y, -z); }
    public class_243 method_1021(double f) { return method_18805(f, f, f); }
    public class_243 method_18805(double fx, double fy, double fz) { return new class_243(field_1352 * fx, field_1351 * fy, field_1350 * fz); }

    public double method_1028(double x, double y, double z) {
        double dx = field_1352 - x, dy = field_1351 - y, dz = field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_1025(class_243 o) { return method_1028(o.field_1352, o.field_1351, o.field_1350); }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0
                && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(field_1352) * 961 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
