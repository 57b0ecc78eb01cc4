// Stand-in for Minecraft's LookAtEntityGoal (class_1361): now and then looks at the closest entity of a class.
package net.minecraft;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> targetType;
    private final float range;
    private final float chance;
    @Nullable private class_1297 target;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this(mob, targetType, range, 0.02F);
    }

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.chance = chance;
        method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_59922().method_43057() >= chance) {
            return false;
        }
        if (mob.method_5968() != null) {
            target = mob.method_5968();
        } else {
            class_1309 best = null;
            double bestDist = range * range;
            for (class_1309 e : mob.method_73183().method_8390(targetType,
                    mob.method_5829().method_1009(range, 3.0, range), x -> x != mob && x.method_5805())) {
                if (e.method_7325()) {
                    continue;
                }
                double d = mob.method_5858(e);
                if (d <= bestDist) {
                    bestDist = d;
                    best = e;
                }
            }
            target = best;
        }
        return target != null;
    }

    @Override
    public boolean method_6266() {
        return target != null && target.method_5805()
                && mob.method_5858(target) <= range * range && lookTime > 0;
    }

    @Override
    public void method_6269() {
        lookTime = 40 + mob.method_59922().method_43048(40);
    }

    @Override
    public void method_6270() {
        target = null;
    }

    @Override
    public void method_6268() {
        if (target != null && target.method_5805()) {
            // This stub's look control ignores both turn limits and snaps to the target on its
            // next tick, while the game's turns at most these degrees per tick.
            mob.method_5988().method_6226(target, 10.0F, 40.0F);
            lookTime--;
        }
    }
}
