// Stand-in for Minecraft's EscapeDangerGoal (class_1374): runs off a few blocks after being hurt.
package net.minecraft;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

public class class_1374 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    @Nullable private class_243 destination;

    public class_1374(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    /** Whether the mob was hurt by someone recently. */
    private boolean inDanger() {
        // Only a remembered attacker counts here, while the game also counts fire and powder snow
        // and forgets attackers after 100 ticks.
        return mob.method_6065() != null;
    }

    @Override
    public boolean method_6264() {
        if (!inDanger()) {
            return false;
        }
        class_1309 attacker = mob.method_6065();
        destination = attacker != null
                ? class_5532.method_31511(mob, 5, 4, attacker.method_73189())
                : class_5532.method_31527(mob, 5, 4);
        return destination != null;
    }

    @Override
    public boolean method_6266() { return !mob.method_5942().method_6357(); }

    @Override
    public void method_6269() {
        if (destination != null) {
            mob.method_5942().method_6337(destination.field_1352, destination.field_1351, destination.field_1350, speed);
        }
    }
}
