// Stand-in for Minecraft's WanderAroundFarGoal (class_1394): now and then walks to a random spot nearby.
package net.minecraft;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

public class class_1394 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    @Nullable private class_243 destination;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // Unlike the game's goal, this has no despawn-counter check and always searches ten blocks
        // sideways and seven vertically, even in water.
        if (mob.method_5782() || mob.method_59922().method_43048(120) != 0) {
            return false;
        }
        destination = class_5532.method_31527(mob, 10, 7);
        return destination != null;
    }

    @Override
    public boolean method_6266() {
        return !mob.method_5942().method_6357() && !mob.method_5782();
    }

    @Override
    public void method_6269() {
        if (destination != null) {
            mob.method_5942().method_6337(destination.field_1352, destination.field_1351, destination.field_1350, speed);
        }
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
        destination = null;
    }
}
