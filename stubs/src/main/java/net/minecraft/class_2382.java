// Stand-in for Minecraft's Vec3i (class_2382): an integer x/y/z triple; only the members this mod calls.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    public double method_10262(class_2382 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_19771(class_2382 other, double distance) {
        return method_10262(other) < distance * distance;
    }

    /** Squared distance from this block's centre to a point. */
    public boolean method_19769(class_2374 pos, double distance) {
        double dx = x + 0.5 - pos.method_10216(), dy = y + 0.5 - pos.method_10214(), dz = z + 0.5 - pos.method_10215();
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof class_2382 v)) return false;
        return x == v.x && y == v.y && z == v.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(class_2382 o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }

    @Override
    public String toString() {
        // Prints "[x, y, z]"; Minecraft's Vec3i prints labelled fields in the form {x=1, y=2,
        // z=3}.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
