// Stand-in for Minecraft's Direction (class_2350) with its Axis (class_2351) and Type (class_2353): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public enum class_2350 implements class_3542 {
    field_11033(1, -1, "down", class_2351.field_11052, 0, -1, 0),
    field_11036(0, -1, "up", class_2351.field_11052, 0, 1, 0),
    field_11043(3, 2, "north", class_2351.field_11051, 0, 0, -1),
    field_11035(2, 0, "south", class_2351.field_11051, 0, 0, 1),
    field_11039(5, 1, "west", class_2351.field_11048, -1, 0, 0),
    field_11034(4, 3, "east", class_2351.field_11048, 1, 0, 0);

    private final int oppositeId;
    private final int horizontal;
    private final String name;
    private final class_2351 axis;
    private final class_2382 vector;

    class_2350(int oppositeId, int horizontal, String name, class_2351 axis, int dx, int dy, int dz) {
        this.oppositeId = oppositeId;
        this.horizontal = horizontal;
        this.name = name;
        this.axis = axis;
        this.vector = new class_2382(dx, dy, dz);
    }

    /** Horizontal directions ordered by quarter turns: south, west, north, east. */
    private static final class_2350[] HORIZONTAL = {field_11035, field_11039, field_11043, field_11034};

    public int method_10161() { return horizontal; }
    public float method_10144() { return (horizontal & 3) * 90.0F; }
    public class_2351 method_10166() { return axis; }
    public int method_10148() { return vector.method_10263(); }
    public int method_10164() { return vector.method_10264(); }
    public int method_10165() { return vector.method_10260(); }
    public String method_10151() { return name; }

    @Override
    public String method_15434() { return name; }

    public class_2350 method_10153() {
        return values()[oppositeId];
    }

    public class_2350 method_10170() {
        if (horizontal < 0) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return HORIZONTAL[(horizontal + 1) & 3];
    }

    public class_2350 method_10160() {
        if (horizontal < 0) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return HORIZONTAL[(horizontal + 3) & 3];
    }

    public static class_2350 method_10139(int quarterTurns) {
        // Wraps negatives with floorMod, so -1 gives east here, whereas the game takes the
        // absolute remainder and gives west for -1.
        return HORIZONTAL[Math.floorMod(quarterTurns, 4)];
    }

    /** The horizontal direction closest to a yaw angle in degrees. */
    public static class_2350 method_10150(double yaw) {
        return method_10139((int) Math.floor(yaw / 90.0 + 0.5) & 3);
    }

    public static class_2350 method_10168(String name) {
        if (name == null) return null;
        for (class_2350 d : values()) if (d.name.equals(name.toLowerCase(Locale.ROOT))) return d;
        return null;
    }

    @Override
    public String toString() { return name; }

    /** Stand-in for Direction.Axis (class_2351). */
    public enum class_2351 implements class_3542, Predicate<class_2350> {
        field_11048("x"),
        field_11052("y"),
        field_11051("z");

        private final String name;

        class_2351(String name) { this.name = name; }

        @Override
        public String method_15434() { return name; }

        @Override
        public boolean test(class_2350 d) { return d != null && d.method_10166() == this; }

        @Override
        public String toString() { return name; }
    }

    /** Stand-in for Direction.Type (class_2353): horizontal or vertical directions, iterable. */
    public enum class_2353 implements Iterable<class_2350>, Predicate<class_2350> {
        field_11062(field_11043, field_11034, field_11035, field_11039),
        field_11064(field_11036, field_11033);

        private final List<class_2350> directions = new ArrayList<>();

        class_2353(class_2350... dirs) {
            directions.addAll(List.of(dirs));
        }

        @Override
        public Iterator<class_2350> iterator() { return directions.iterator(); }
        @Override
        public boolean test(class_2350 d) { return d != null && directions.contains(d); }
    }
}
