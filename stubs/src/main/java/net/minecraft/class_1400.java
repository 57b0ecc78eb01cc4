// Stand-in for Minecraft's ActiveTargetGoal (class_1400): picks the closest living entity of a class as the mob's target.
package net.minecraft;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;
    private final boolean checkVisibility;
    @Nullable private class_1309 candidate;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.checkVisibility = checkVisibility;
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    private double range() {
        return mob.attributeValue(class_5134.field_23717);
    }

    private boolean valid(class_1309 e) {
        return e != mob && e.method_5805() && !e.method_7325()
                && !(e instanceof class_1657 p && p.method_68878())
                && (!checkVisibility || mob.method_6057(e));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_59922().method_43048(10) != 0) {
            return false;
        }
        double r = range();
        class_1309 best = null;
        double bestDist = r * r;
        for (T e : mob.method_73183().method_8390(targetClass, mob.method_5829().method_1009(r, 4.0, r), this::valid)) {
            double d = mob.method_5858(e);
            if (d <= bestDist) {
                bestDist = d;
                best = e;
            }
        }
        candidate = best;
        return best != null;
    }

    @Override
    public boolean method_6266() {
        class_1309 t = mob.method_5968();
        // With visibility checking on, a target out of sight ends the goal at once; the game keeps
        // an unseen target for up to sixty ticks.
        if (t == null || !valid(t)) {
            return false;
        }
        double r = range();
        return mob.method_5858(t) <= r * r;
    }

    @Override
    public void method_6269() {
        mob.method_5980(candidate);
    }

    @Override
    public void method_6270() {
        mob.method_5980(null);
        candidate = null;
    }
}
