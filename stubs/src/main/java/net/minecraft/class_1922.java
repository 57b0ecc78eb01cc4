// Stand-in for Minecraft's BlockView (class_1922): read access to block states and block entities, and block raycasts.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1922 {
    /** getBlockEntity: the block entity at the position, or null. */
    @Nullable
    class_2586 method_8321(class_2338 pos);

    /** getBlockState: the state at the position (air where nothing was set). */
    class_2680 method_8320(class_2338 pos);

    /**
     * raycast: walks the blocks along the segment from the context's start to its end and returns
     * the first hit on a block's shape (as the context chooses it), or a miss at the end.
     */
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750();
        class_243 end = context.method_17747();
        double dx = end.field_1352 - start.field_1352;
        double dy = end.field_1351 - start.field_1351;
        double dz = end.field_1350 - start.field_1350;
        // Minecraft stretches the segment by a tiny fraction at both ends before stepping through
        // blocks. This stub steps from the exact floored start and end.
        int x = (int) Math.floor(start.field_1352), y = (int) Math.floor(start.field_1351), z = (int) Math.floor(start.field_1350);
        int ex = (int) Math.floor(end.field_1352), ey = (int) Math.floor(end.field_1351), ez = (int) Math.floor(end.field_1350);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tDeltaX = dx == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dx);
        double tDeltaY = dy == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dy);
        double tDeltaZ = dz == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dz);
        double tMaxX = dx == 0 ? Double.MAX_VALUE : tDeltaX * (sx > 0 ? (x + 1 - start.field_1352) : (start.field_1352 - x));
        double tMaxY = dy == 0 ? Double.MAX_VALUE : tDeltaY * (sy > 0 ? (y + 1 - start.field_1351) : (start.field_1351 - y));
        double tMaxZ = dz == 0 ? Double.MAX_VALUE : tDeltaZ * (sz > 0 ? (z + 1 - start.field_1350) : (start.field_1350 - z));
        for (int steps = 0; steps < 1024; steps++) {
            class_2338 pos = new class_2338(x, y, z);
            // Only the block shape chosen by the context is tested here. Minecraft's raycast also
            // tests the fluid shape the context asks for and returns whichever hit is nearer, so
            // fluids never stop this ray.
            class_3965 hit = RaycastMath.hitBlock(this, context, pos, start, end);
            if (hit != null) return hit;
            if (x == ex && y == ey && z == ez) break;
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                if (tMaxX > 1) break;
                x += sx;
                tMaxX += tDeltaX;
            } else if (tMaxY < tMaxZ) {
                if (tMaxY > 1) break;
                y += sy;
                tMaxY += tDeltaY;
            } else {
                if (tMaxZ > 1) break;
                z += sz;
                tMaxZ += tDeltaZ;
            }
        }
        class_2350 side = RaycastMath.facing(-dx, -dy, -dz);
        return class_3965.method_17778(end, side, new class_2338(ex, ey, ez));
    }

    /** Host helper: segment-against-shape arithmetic for the raycast. */
    final class RaycastMath {
        private RaycastMath() {}

        @Nullable
        static class_3965 hitBlock(class_1922 world, class_3959 context, class_2338 pos, class_243 start, class_243 end) {
            class_2680 state = world.method_8320(pos);
            class_265 shape = context.method_17748(state, world, pos);
            double best = Double.MAX_VALUE;
            class_2350 bestSide = null;
            for (class_238 box : shape.method_1090()) {
                double[] t = {0, 1};
                class_2350[] face = {null};
                if (clip(start, end, box.field_1323 + pos.method_10263(), box.field_1320 + pos.method_10263(),
                        box.field_1322 + pos.method_10264(), box.field_1325 + pos.method_10264(),
                        box.field_1321 + pos.method_10260(), box.field_1324 + pos.method_10260(), t, face)
                        && t[0] < best) {
                    best = t[0];
                    bestSide = face[0];
                }
            }
            if (bestSide == null && best == Double.MAX_VALUE) return null;
            double dx = end.field_1352 - start.field_1352, dy = end.field_1351 - start.field_1351, dz = end.field_1350 - start.field_1350;
            class_243 at = new class_243(start.field_1352 + dx * best, start.field_1351 + dy * best, start.field_1350 + dz * best);
            boolean inside = bestSide == null;
            if (inside) bestSide = facing(-dx, -dy, -dz);
            return new class_3965(at, bestSide, pos, inside);
        }

        /** The direction closest to the vector. */
        static class_2350 facing(double x, double y, double z) {
            double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
            if (ax >= ay && ax >= az) return x >= 0 ? class_2350.field_11034 : class_2350.field_11039;
            if (ay >= az) return y >= 0 ? class_2350.field_11036 : class_2350.field_11033;
            return z >= 0 ? class_2350.field_11035 : class_2350.field_11043;
        }

        /** Slab clipping of the segment against one box; t[0] becomes the entry fraction, face the entered side (null if starting inside). */
        private static boolean clip(class_243 s, class_243 e, double x0, double x1, double y0, double y1, double z0, double z1,
                                    double[] t, class_2350[] face) {
            double[] o = {s.field_1352, s.field_1351, s.field_1350};
            double[] d = {e.field_1352 - s.field_1352, e.field_1351 - s.field_1351, e.field_1350 - s.field_1350};
            double[] lo = {x0, y0, z0};
            double[] hi = {x1, y1, z1};
            class_2350[][] sides = {{class_2350.field_11039, class_2350.field_11034},
                    {class_2350.field_11033, class_2350.field_11036}, {class_2350.field_11043, class_2350.field_11035}};
            double tMin = 0, tMax = 1;
            class_2350 entered = null;
            for (int a = 0; a < 3; a++) {
                if (d[a] == 0) {
                    if (o[a] < lo[a] || o[a] > hi[a]) return false;
                    continue;
                }
                double t1 = (lo[a] - o[a]) / d[a];
                double t2 = (hi[a] - o[a]) / d[a];
                class_2350 side = d[a] > 0 ? sides[a][0] : sides[a][1];
                if (t1 > t2) {
                    double tmp = t1;
                    t1 = t2;
                    t2 = tmp;
                }
                if (t1 > tMin) {
                    tMin = t1;
                    entered = side;
                }
                tMax = Math.min(tMax, t2);
                if (tMin > tMax) return false;
            }
            t[0] = tMin;
            face[0] = entered;
            return true;
        }
    }
}
