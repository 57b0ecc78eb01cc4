// Stand-in for Minecraft's SwimGoal (class_1347): keeps a mob afloat in water.
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_1352.class_4134.field_18407));
    }

    /**
     * Water only here; Minecraft's goal also starts in lava.
     */
    @Override
    public boolean method_6264() { return mob.method_5799(); }

    @Override
    public void method_6268() {
        // rise a little each tick while in water
        mob.method_5814(mob.method_23317(), mob.method_23318() + 0.04, mob.method_23321());
    }
}
