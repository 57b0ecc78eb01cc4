// Stand-in for Minecraft's NoPenaltyTargeting (class_5532): picks a random standable spot around a mob.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public final class class_5532 {
    private class_5532() {
    }

    /** find: a random standable spot within the ranges. */
    @Nullable
    public static class_243 method_31527(class_1314 mob, int horizontalRange, int verticalRange) {
        return pick(mob, horizontalRange, verticalRange, null, 0);
    }

    /** findFrom: a spot on the side away from the given point. */
    @Nullable
    public static class_243 method_31511(class_1314 mob, int horizontalRange, int verticalRange, class_243 awayFrom) {
        return pick(mob, horizontalRange, verticalRange, mob.method_73189().method_1020(awayFrom), Math.PI / 2);
    }

    @Nullable
    private static class_243 pick(class_1314 mob, int h, int v, @Nullable class_243 direction, double angleRange) {
        class_5819 random = mob.method_59922();
        class_1937 world = mob.method_73183();
        class_2338 origin = mob.method_24515();
        for (int attempt = 0; attempt < 10; attempt++) {
            int dx, dz;
            if (direction != null && (direction.field_1352 != 0 || direction.field_1350 != 0)) {
                double base = Math.atan2(direction.field_1350, direction.field_1352);
                double angle = base + (random.method_43058() * 2 - 1) * angleRange;
                double dist = Math.sqrt(random.method_43058()) * h;
                dx = (int) Math.round(Math.cos(angle) * dist);
                dz = (int) Math.round(Math.sin(angle) * dist);
            } else {
                dx = random.method_43048(2 * h + 1) - h;
                dz = random.method_43048(2 * h + 1) - h;
            }
            int dy = random.method_43048(2 * v + 1) - v;
            class_2338 p = origin.method_10069(dx, dy, dz);
            // settle onto the ground within the vertical range
            for (int i = 0; i <= v && world.method_8320(p.method_10074()).method_26215()
                    && p.method_10264() > origin.method_10264() - v; i++) {
                p = p.method_10074();
            }
            while (!world.method_8320(p).method_26215() && p.method_10264() < origin.method_10264() + v) {
                p = p.method_10084();
            }
            // This checks only for air at the spot and above it and a non-air block below.
            // Minecraft also rejects spots its path finder marks with a penalty, such as water,
            // and spots outside the mob's walk-target range.
            if (world.method_8320(p).method_26215() && world.method_8320(p.method_10084()).method_26215()
                    && !world.method_8320(p.method_10074()).method_26215()) {
                return class_243.method_24955(p);
            }
        }
        return null;
    }
}
